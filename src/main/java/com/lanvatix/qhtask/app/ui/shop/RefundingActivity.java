/*
 * Screen that shows the state of an existing refund and offers the next step. initData sizes the
 * header image and asks the presenter for the refund detail by orderId. bindRefundDetail then maps
 * refundStatus to the status text, the extra rows and the label on btSubmit, and it stores
 * refundId. onViewClicked dispatches on that label: cancel the refund after a confirmation, reopen
 * RefundDetailActivity, or collect a courier name and tracking number. Those last requests need
 * both orderId and refundId. submitSuccess, submitFail and disDialog close the shared loading
 * dialog afterwards.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.event.EventModel;
import com.lanvatix.qhtask.app.kit.AppKit;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.ScreenUtils;
import com.lanvatix.qhtask.app.model.OrderRefundResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.present.RefundingPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.ui.web.DetailWebViewActivity;
import com.lanvatix.qhtask.app.widget.CustomDialog;
import com.lanvatix.qhtask.app.widget.DelEditText;
import com.lanvatix.qhtask.app.widget.TextViewWithPrice;
import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.router.Router;

import java.util.HashMap;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;

public class RefundingActivity extends BaseActivity<RefundingPresent> {
    /**
     * The header image is resized in initData to full screen width at a 16:9 ratio.
     */
    ImageView ivBackgroud;
    TextView tvRefundStatus;
    TextViewWithPrice tvRefundReason;
    TextViewWithPrice tvRefundPrice;
    TextViewWithPrice tvRefundNumber;
    TextViewWithPrice tvRefundCreateTime;
    TextViewWithPrice tvRefundCancelTime;
    TextViewWithPrice tvRefundOrderNo;
    Button btSubmit;
    TextViewWithPrice tvRefundKf;
    TextViewWithPrice tvRefundAuditTime;
    TextViewWithPrice tvRefundTips;
    TextViewWithPrice tvRefundAddress;
    private String orderId;
    private String token;
    /**
     * Null until bindRefundDetail runs, because the cancel and logistics requests take it from the
     * loaded detail.
     */
    private String refundId;
    private PromptDialog promptDialog;
    /**
     * Kept in a field so that its own button listeners can dismiss it and find the input views
     * inside it.
     */
    private CustomDialog returnDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_refunding;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        promptDialog = new PromptDialog(this);
        orderId = getIntent().getStringExtra("orderId");
        token = AppSetting.Initial(this).getStringPreferences("TOKEN");
        ViewGroup.LayoutParams layoutParams = ivBackgroud.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        // Integer division happens before the multiply: for a width of 1080, 1080 / 16 gives 67
        // and 67 * 9 gives 603.
        layoutParams.height = ScreenUtils.getScreenWidth(context) / 16 * 9;
        ivBackgroud.setLayoutParams(layoutParams);
        //渲染退款详情数据
        getmPresenter().queryOrderRefundDetail(token, orderId);
    }


    @Override
    public RefundingPresent newP() {
        return new RefundingPresent(this);
    }

    /**
     * 点击事件
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_submit:
                // Loading is shown first on every path; the cancel path replaces it with a
                // warning, and the return-number path dismisses it before opening its dialog.
                promptDialog.showLoading("加载中");
                // The branch is chosen by the button label that bindRefundDetail set, so the
                // strings here must match those written there exactly.
                if (btSubmit.getText().equals("撤销退款")) {
                    promptDialog.getAlertDefaultBuilder().sheetCellPad(0).round(0);
                    PromptButton cancel = new PromptButton("取消", null);
                    cancel.setTextColor(Color.parseColor("#C32933"));
                    promptDialog.getAlertDefaultBuilder()
                            .textSize(12)
                            .textColor(Color.GRAY);
                    // Confirming swaps in a new loading message and sends orderId and refundId to
                    // refundCancel; the second button just closes the dialog.
                    promptDialog.showWarnAlert("是否撤销退款申请", new PromptButton("确定", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton button) {
                            promptDialog.showLoading("撤销请求中");
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("orderId", orderId);
                            params.put("refundId", refundId);
                            getmPresenter().refundCancel(token, params);
                        }
                    }), new PromptButton("取消", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton button) {
                            promptDialog.dismiss();
                        }
                    }));
                } else if (btSubmit.getText().equals("重新申请")) {
                    // A rejected refund is retried by opening the request form, and this screen
                    // finishes so that back does not return to the outdated status.
                    RefundDetailActivity.launch(this, orderId);
                    finish();
                } else if (btSubmit.getText().equals("提交退货单号")) {
                    promptDialog.dismiss();
                    showReturnDialog();
                }
                break;
        }
    }

    /**
     * 显示退货单号弹窗
     */
    private void showReturnDialog() {

        // The dialog is rebuilt on every tap, so its input fields start empty each time.
        returnDialog = (CustomDialog) new CustomDialog.Builder(this)
                .view(R.layout.dialog_refund_return)
                .addViewOnclick(R.id.dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showKeyboard(false);
                        returnDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.dialog_submit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The inputs are read from the dialog's own view at submit time, not from
                        // this activity's layout.
                        DelEditText editText = returnDialog.getDialogView().findViewById(R.id.det_return_name);
                        DelEditText editCode = returnDialog.getDialogView().findViewById(R.id.det_return_code);
                        // Both the courier name and the tracking number must be non-empty by
                        // Kits.Empty.check; otherwise an alert is shown and the dialog closes
                        // without any request.
                        if (Kits.Empty.check(editText.getText().toString()) || Kits.Empty.check(editCode.getText().toString())) {
                            showAlert("物流服务商名称或单号不可为空");
                            returnDialog.dismiss();
                            return;
                        }
                        String name = String.valueOf(editText.getText());
                        String code = String.valueOf(editCode.getText());
                        showKeyboard(false);
                        // The request carries refundId and orderId along with expressBrand and
                        // expressOrderNo taken from the two inputs.
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("refundId", refundId);
                        params.put("orderId", orderId);
                        params.put("expressBrand", name);
                        params.put("expressOrderNo", code);
                        promptDialog.showLoading("加载中");
                        getmPresenter().submitLogistics(token, params);
                        // The dialog closes right after the request is sent, and the outcome shows
                        // through the loading dialog and the result callbacks.
                        returnDialog.dismiss();
                    }
                })
                .cancelTouchout(false)
                .setDialogAnim(R.style.Anim)
                .build();
        returnDialog.show();
    }


    /**
     * Uses the same request code as RefundDetailActivity.launch, so the caller handles both
     * screens' results under one code.
     */
    public static void launch(Activity activity, String orderId) {
        Router.newIntent(activity)
                .to(RefundingActivity.class)
                .putString("orderId", orderId)
                .requestCode(MyConstant.REQUEST_REFUND)
                .launch();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void disDialog() {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    /**
     * 提交成功
     */
    public void submitSuccess() {
        // Posts the same "refresh_refundList" message as RefundDetailActivity so that list screens
        // reload, then closes this screen.
        EventModel eventModel = new EventModel();
        eventModel.setMsg("refresh_refundList");
        EventBus.getDefault().post(eventModel);
        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
        promptDialog.dismiss();
        finish();
    }

    /**
     * On failure the server message is shown and the screen stays open, so the user can try again.
     */
    public void submitFail(String msg) {
        showAlert(msg);
        promptDialog.dismiss();
    }
    /**
     * 渲染退款详情信息
     */
    public void bindRefundDetail(OrderRefundResults data) {
        // refundId is stored before the switch, so every status keeps it for the button actions.
        refundId = data.getData().getRefundId();
        // Status codes as handled here: 1 completed, 2 rejected, 3 cancelled, 0 pending review, 4
        // handled like 0, 5 approved and awaiting return. Any other value matches no case and only
        // fills the common rows below.
        switch (data.getData().getRefundStatus()) {
            case 1://已完成
                tvRefundStatus.setText("退款成功");
                // Only a transactionStatus of "SUCCESS" adds the line showing which account the
                // money went back to.
                if (data.getData().getTransactionStatus().equals("SUCCESS")) {
                    tvRefundStatus.setText("退款成功" + "\n" + "已退回：" + data.getData().getUserReceivedAccount());
                }
                btSubmit.setVisibility(View.GONE);
                tvRefundCancelTime.setVisibility(View.VISIBLE);
                tvRefundCancelTime.setTextTitle("退款时间");
                tvRefundCancelTime.setItemInfo(data.getData().getRefundTime(), false, false);
                break;
            case 2://已拒绝
                tvRefundStatus.setText("退款失败" + "\n" + "原因：" + data.getData().getRefundLoseCause());
                tvRefundAuditTime.setVisibility(View.VISIBLE);
                tvRefundAuditTime.setTextTitle("审核时间");
                tvRefundAuditTime.setItemInfo(data.getData().getAuditTime(), false, false);
                // This label selects the reapply branch in onViewClicked.
                btSubmit.setText("重新申请");
                break;
            case 3://已取消
                tvRefundStatus.setText("退款关闭");
                btSubmit.setVisibility(View.GONE);
                tvRefundCancelTime.setVisibility(View.VISIBLE);
                tvRefundCancelTime.setTextTitle("关闭时间");
                tvRefundCancelTime.setItemInfo(data.getData().getCancelTime(), false, false);
                break;
            case 0://可撤销
                // When status 0 already has a logistics time, the return details and return time
                // are shown first; there is no break, so control falls through into the shared 4/5
                // block.
                if (!Kits.Empty.check(data.getData().getSubmitLogisticsTime())) {//已提交单号
                    tvRefundAuditTime.setVisibility(View.VISIBLE);
                    tvRefundAuditTime.setTextTitle("退货信息");
                    tvRefundAuditTime.setItemInfo(data.getData().getExpressBrand() + "\n" + data.getData().getExpressOrderNo(), false, false);
                    tvRefundCancelTime.setVisibility(View.VISIBLE);
                    tvRefundCancelTime.setTextTitle("退货时间");
                    tvRefundCancelTime.setItemInfo(data.getData().getSubmitLogisticsTime(), false, false);
                    tvRefundStatus.setText("已退货，等待商家审核");
                }
                //继续执行下方撤销按钮的设置
            case 4:
            // Status 5 asks for the return shipment and shows the return address. Statuses 0 and 4
            // get the "撤销退款" button, and their status text is set only when no logistics time
            // exists, so a status 0 with a logistics time keeps "已退货，等待商家审核".
            case 5://已同意退款
                if (data.getData().getRefundStatus() == 5) {
                    tvRefundStatus.setText("已同意退款，等待买家退货");
                    btSubmit.setText("提交退货单号");
                    tvRefundAuditTime.setVisibility(View.VISIBLE);
                    tvRefundAuditTime.setTextTitle("同意时间");
                    tvRefundAuditTime.setItemInfo(data.getData().getConsentTime(), false, false);
                    tvRefundTips.setVisibility(View.VISIBLE);
                    tvRefundTips.setTextTitle("退货说明：请您先复制退货地址，前往快递站点自行寄回商品，待售后确认无误后将会为您办理退货退款");
                    tvRefundTips.setItemInfo("", true, true);
                    tvRefundAddress.setVisibility(View.VISIBLE);
                    tvRefundAddress.setTextTitle("退货地址");
                    // The "(点击复制)" hint is appended to the shown address, and the click handler
                    // strips it before copying, so only the address reaches the clipboard.
                    tvRefundAddress.setItemInfo(data.getData().getRefundAddress() + "(点击复制)", true, true);
                    tvRefundAddress.setOnClicksListener(new TextViewWithPrice.OnClicksListener() {
                        @Override
                        public void OnClicks(String text) {
                            showAlert("复制成功");
                            AppKit.copyToClipBoard(context, text.replace("(点击复制)", ""));
                        }
                    });
                } else {
                    if (Kits.Empty.check(data.getData().getSubmitLogisticsTime())) {
                        tvRefundStatus.setText("退款中，等待商家审核");
                    }
                    btSubmit.setText("撤销退款");
                }
                break;
        }
        // The rows from here down are filled for every status once the switch has finished.
        tvRefundReason.setTextTitle("退款原因");
        tvRefundReason.setItemInfo(data.getData().getRefundCause(), false, false);
        tvRefundPrice.setTextTitle("退款金额");
        // The refund price is shown with a "￥" prefix through setItemPrice, while the other rows
        // use setItemInfo.
        tvRefundPrice.setItemPrice("￥", data.getData().getRefundPrice(), true);
        tvRefundNumber.setTextTitle("退款数量");
        // The quantity is the fixed text "1" and is not read from the detail.
        tvRefundNumber.setItemInfo("1", false, false);
        tvRefundCreateTime.setTextTitle("申请时间");
        tvRefundCreateTime.setItemInfo(data.getData().getCreateTime(), false, false);
        tvRefundOrderNo.setTextTitle("订单编号");
        // The order number row is clickable, and it copies the shown text as is because no hint is
        // appended.
        tvRefundOrderNo.setItemInfo(data.getData().getOrderId(), false, true);
        tvRefundOrderNo.setOnClicksListener(new TextViewWithPrice.OnClicksListener() {
            @Override
            public void OnClicks(String text) {
                showAlert("复制成功");
                AppKit.copyToClipBoard(context, text);
            }
        });
        tvRefundKf.setVisibility(View.VISIBLE);
        tvRefundKf.setTextTitle("联系客服");
        tvRefundKf.setItemInfo("点击联系客服", true, true);
        tvRefundKf.setOnClicksListener(new TextViewWithPrice.OnClicksListener() {
            @Override
            public void OnClicks(String text) {
                // The customer service page is a web page built from the API base URL plus a fixed
                // path and opened in DetailWebViewActivity.
                DetailWebViewActivity.launch(context, Api.getApiBaseUrl() +"agreement/app/detail/service");
            }
        });

    }

}
