/*
 * Screen where the user files a refund request for one order. initData reads the order id from the
 * intent and the token from preferences, then asks the presenter for the order detail.
 * bindOrderDetail uses that detail to decide which "goods received" choices stay visible. The user
 * picks a reason from a bottom sheet, and tapping bt_refund packs orderId, reason and the received
 * flag into a map for submitRefund. submitSuccess and disDialog handle what comes back, and both
 * close the shared promptDialog.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.event.EventModel;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.QueryOrderResults;
import com.lanvatix.qhtask.app.present.RefundDetailPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.droidlover.xdroidmvp.router.Router;

import java.util.HashMap;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;

public class RefundDetailActivity extends BaseActivity<RefundDetailPresent> {
    /**
     * These view fields are filled by RefundDetailActivity_ViewBinding and set back to null by its
     * unbind, so they are only usable while bound.
     */
    TextView tvTitle;
    TextView tvRefundReason;
    TextView tvRefundContacts;
    RadioButton rb_shoudao;
    RadioButton rb_weishoudao;
    private String token;
    private String orderId;
    /**
     * Copied from the order detail in bindOrderDetail; the value 1 switches the form to "not
     * received" only.
     */
    private int orderStatus;
    /**
     * One PromptDialog serves the reason sheet and the loading indicator; it is created in
     * initData, which is why disDialog checks it for null.
     */
    private PromptDialog promptDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_refund;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        promptDialog = new PromptDialog(this);
        // The key matches the one that launch puts, so a start that bypasses launch leaves orderId
        // null.
        orderId = getIntent().getStringExtra("orderId");
        token = AppSetting.Initial(this).getStringPreferences("TOKEN");
        tvTitle.setText("申请退款");
        //渲染订单数据
        getmPresenter().queryOrderDetail(token, orderId);
        // The contact line shows the logged-in user's mobile number and cannot be edited here.
        tvRefundContacts.setText(getUserInfo().getMobile());
        //选择退款原因
        tvRefundReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptButton cancel = new PromptButton("取消", null);
                cancel.setTextColor(Color.parseColor("#C32933"));
                // The builder styling is applied before showAlertSheet so that the sheet entries
                // pick up the gray 12-size text.
                promptDialog.getAlertDefaultBuilder()
                        .textSize(12)
                        .textColor(Color.GRAY);
                // Each entry writes its own label into tvRefundReason, and onViewClicked later
                // sends that label as refundCause; the red cancel button has no listener and only
                // closes the sheet.
                promptDialog.showAlertSheet("", true, cancel,
                        new PromptButton("其他", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                tvRefundReason.setText("其他");
                            }
                        }),
                        new PromptButton("商品选错/多选", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                tvRefundReason.setText("商品选错/多选");
                            }
                        }),
                        new PromptButton("地址信息填写错误", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                tvRefundReason.setText("地址信息填写错误");
                            }
                        }),
                        new PromptButton("不想要了", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                tvRefundReason.setText("不想要了");
                            }
                        }));
            }
        });
    }

    @Override
    public RefundDetailPresent newP() {
        return new RefundDetailPresent(this);
    }

    /**
     * 点击事件
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_refund:
                // If the view still shows the placeholder "请选择退款原因", no sheet entry was picked, so
                // the request stops before any loading is shown.
                if (tvRefundReason.getText().equals("请选择退款原因")) {
                    showAlert("请选择退款原因");
                    return;
                }
                // The loading indicator stays up until submitSuccess or disDialog dismisses it.
                promptDialog.showLoading("加载中");
                HashMap<String, Object> params = new HashMap<>();
                params.put("orderId", orderId);
                params.put("refundCause", tvRefundReason.getText().toString());
                // The flag is sent as 1 when rb_shoudao is checked and 0 otherwise; for an order
                // in status 1, bindOrderDetail has hidden rb_shoudao and checked rb_weishoudao.
                params.put("isReceiveGood", rb_shoudao.isChecked() ? 1 : 0);
                getmPresenter().submitRefund(token, params);
                break;
        }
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
     * 渲染订单数据
     */
    public void bindOrderDetail(QueryOrderResults data) {
        orderStatus = data.getData().getOrderStatus();
        // Status 1 hides the "received" choice, which leaves "not received" as the only visible
        // option.
        if (orderStatus == 1) {
            rb_shoudao.setVisibility(View.GONE);
            rb_weishoudao.setChecked(true);
        }
    }

    /**
     * 退款申请提交成功
     *
     */
    public void submitSuccess() {
        Toast.makeText(this, "申请成功", Toast.LENGTH_SHORT).show();
        // The "refresh_refundList" message goes out on the default EventBus so that subscribers
        // can reload their lists before this screen closes.
        EventModel eventModel = new EventModel();
        eventModel.setMsg("refresh_refundList");
        EventBus.getDefault().post(eventModel);
        promptDialog.dismiss();
        finish();
    }


    /**
     * Started with MyConstant.REQUEST_REFUND as the request code, so the calling activity can
     * react in onActivityResult.
     */
    public static void launch(Activity activity, String orderId) {
        Router.newIntent(activity)
                .to(RefundDetailActivity.class)
                .putString("orderId", orderId)
                .requestCode(MyConstant.REQUEST_REFUND)
                .launch();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
