/*
 * Shows the shop order list for one order status and runs the actions a user can take on each
 * order. The presenter loads pages of orders and calls back into bindData or setEmpty, and the
 * XRecyclerView listener asks it for page 1 on refresh and for later pages on load more. Row
 * buttons are told apart by tag and by their current label text, and they lead to detail, rating
 * or refund screens, to confirm or cancel dialogs, or to a choice of Alipay or WeChat payment.
 * After a payment result the order status is queried or the detail screen opens and this list
 * closes.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.adapter.ShopOrderAdapter;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.event.EventModel;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.AliPrePayOrderResults;
import com.lanvatix.qhtask.app.model.ShopOrderListResults;
import com.lanvatix.qhtask.app.model.WxPrePayOrderResults;
import com.lanvatix.qhtask.app.present.OrderPayPresent;
import com.lanvatix.qhtask.app.present.ShopOrderPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.widget.CustomLoadMoreFooter;
import com.lanvatix.qhtask.app.widget.EmptyView;
import com.lanvatix.qhtask.app.widget.LoadingView;
import com.droidlover.xdroidmvp.router.Router;
import com.king.pay.alipay.AliPay;
import com.king.pay.alipay.AliPayResult;
import com.king.pay.wxpay.WXPay;
import com.king.pay.wxpay.WXPayReq;
import com.king.pay.wxpay.WXPayResult;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:商城我的订单列表activity
 */
public class ShopOrderActivity extends BaseActivity<ShopOrderPresent> implements OrderPayPresent.PayView {


    /**
     * These view fields are package-private and left unassigned here so that
     * ShopOrderActivity_ViewBinding can fill them and null them again on unbind.
     */
    TextView tvTitle;
    SwipeRefreshLayout swipeRefreshLayout;
    XRecyclerView xrecyclerview;
    XStateController contentLayout;
    private ShopOrderAdapter adapter;  //适配器
    private PromptDialog promptDialog;
    private AliPay mAliPay;
    private WXPay mWXPay;
    private String title;
    /**
     * Read from the "orderStatus" intent extra. -1, the default, loads every order, and the same
     * value picks the title and goes with every list request.
     */
    private int orderStatus;
    /**
     * Cached once in initView and used for confirm, cancel, prepay and status-query calls.
     * LoadData and the refresh listener read the preference again on each request instead.
     */
    private String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The views come first because initAdapter attaches the adapter to xrecyclerview and
        // LoadData needs orderStatus, which initView sets.
        initView();
        initAdapter();
        contentLayout.showLoading();
        LoadData(1);
    }

    private void LoadData( final int currentPage) {
        // The presenter later calls bindData with this page number, or setEmpty.
        getmPresenter().getMyOrderList(AppSetting.Initial(this).getStringPreferences("TOKEN"), currentPage,orderStatus);

    }

    private void initView() {
        orderStatus = getIntent().getIntExtra("orderStatus", -1);
        promptDialog = new PromptDialog(this);
        token = AppSetting.Initial(ShopOrderActivity.this).getStringPreferences("TOKEN");
        // Status values with no case here, such as 2, 6 or 7, leave title null.
        switch (orderStatus) {
            case -1:
                title = "全部订单";
                break;
            case 0:
                title = "待付款";
                break;
            case 1:
                title = "待发货";
                break;
            case 3:
                title = "待收货";
                break;
            case 4:
                title = "待评价";
                break;
            case 5:
                title = "售后服务";
                break;
            case 8:
                title = "已完成";
                break;
        }
        tvTitle.setText(title);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hands the swipe gesture to the recycler view rather than calling LoadData
                // directly.
                xrecyclerview.onRefresh();
            }
        });
        contentLayout.loadingView(new LoadingView(this));
        EmptyView emptyView = new EmptyView(this);
        emptyView.setCustomCallBack(new EmptyView.CustomCallBack() {

            @Override
            public void onclick(View view) {
                // Reloads page 1 from the empty state without showing the loading view first.
                LoadData( 1);
            }
        });
        contentLayout.emptyView(emptyView);
    }


    public void OnViewClicked(View view) {
        if (view.getId() == R.id.tv_back) {
            finish();
        }
    }

    /**
     * Page 1 replaces the adapter's rows and any later page is appended. For example, a load-more
     * result for page 2 of 3 adds its records below page 1, and setPage receives 2 and 3.
     * Afterwards the content view is shown and the swipe spinner is stopped.
     */
    public void bindData(int currentPage, ShopOrderListResults.DataDTO recordsDTOList) {
        if (currentPage > 1) {
            adapter.addData(recordsDTOList.getRecords());
        } else {
            adapter.setData(recordsDTOList.getRecords());
        }
        xrecyclerview.setPage(currentPage, recordsDTOList.getPages());
        contentLayout.showContent();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public ShopOrderPresent newP() {
        return new ShopOrderPresent(this);
    }

    private void initAdapter() {
        // The null check keeps the adapter and listeners from being created and attached twice.
        if (adapter == null) {
            adapter = new ShopOrderAdapter(this);
            xrecyclerview.verticalLayoutManager(this).setAdapter(adapter);
            adapter.setRecItemClick(new RecyclerItemCallback<ShopOrderListResults.DataDTO.RecordsDTO, ShopOrderAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ShopOrderListResults.DataDTO.RecordsDTO model, int tag, ShopOrderAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    //tag 0 商品列表 1 确认类按钮 2 取消类按钮
                    switch (tag) {
                        case 0:
                            ShopOrderDetailActivity.launch(ShopOrderActivity.this, model.getOrderId());
                            break;
                        case 1:
                            // The action is chosen by the button's current label, so these strings
                            // must match the labels ShopOrderAdapter sets exactly. A label not
                            // listed does nothing.
                            Button confirmButton=holder.itemView.findViewById(R.id.bt_confirm);
                            if (confirmButton.getText().equals("付款")){
                                showSelectPaymentDialog(model.getOrderId());
                            }else if (confirmButton.getText().equals("确认收货")){
                                confirmReceipt(model.getOrderId());
                            }
                            else if (confirmButton.getText().equals("订单详情")){
                                ShopOrderDetailActivity.launch(ShopOrderActivity.this, model.getOrderId());
                            }else if (confirmButton.getText().equals("评价")){
                                ShopRatingActivity.launch(ShopOrderActivity.this, model.getOrderId());
                            }
                            break;
                        case 2:
                            // As with the confirm button, only these exact labels lead anywhere.
                            // Both refund-detail and return-detail labels open RefundingActivity.
                            Button cancelButton=holder.itemView.findViewById(R.id.bt_cancel);
                            if (cancelButton.getText().equals("申请退款")){
                                RefundDetailActivity.launch(ShopOrderActivity.this, model.getOrderId());
                            }else if (cancelButton.getText().equals("取消订单")){
                                cancelOrder(model.getOrderId());
                            }else if (cancelButton.getText().equals("退款详情")||cancelButton.getText().equals("退货详情")){
                                RefundingActivity.launch(ShopOrderActivity.this,model.getOrderId());
                            }
                            break;

                    }
                }
            });

            xrecyclerview.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
                @Override
                public void onRefresh() {
                    // A refresh always asks for page 1, so bindData replaces the list.
                    getmPresenter().getMyOrderList(AppSetting.Initial(ShopOrderActivity.this).getStringPreferences("TOKEN"),1,orderStatus);
                }

                @Override
                public void onLoadMore(int currentPage) {
                    // currentPage comes from the recycler view, which tracks it through setPage in
                    // bindData.
                    getmPresenter().getMyOrderList(AppSetting.Initial(ShopOrderActivity.this).getStringPreferences("TOKEN"),currentPage,orderStatus);
                }
            });
            xrecyclerview.loadMoreFooterView(new CustomLoadMoreFooter(ShopOrderActivity.this));
        }
    }

    /**
     * Called when a request returns no records. It shows a short alert and switches the state
     * controller to the empty view set up in initView.
     */
    public void setEmpty() {
        showAlert("暂无数据");
        contentLayout.showEmpty();
    }

    private void confirmReceipt(final String orderId){
        // The presenter call only goes out after the user confirms in the dialog. Both buttons
        // dismiss it.
        promptDialog.showWarnAlert("是否确认收货？", new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                getmPresenter().confirmReceipt(token,orderId);
                promptDialog.dismiss();
            }
        }), new PromptButton("取消", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                promptDialog.dismiss();
            }
        }));
    }

    private void showSelectPaymentDialog(final String orderId){
        // Styles the shared dialog's default builder before showing the sheet. These settings stay
        // on promptDialog for later alerts too.
        promptDialog.getAlertDefaultBuilder().sheetCellPad(0).round(0f);
        // A null listener means the cancel button only closes the sheet.
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#C32933"));
        promptDialog.getAlertDefaultBuilder().textSize(12).textColor(Color.GRAY);
        promptDialog.showAlertSheet("", true, cancel,
                new PromptButton("支付宝支付", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        // Only requests the prepay data here. The actual payment starts in alipay
                        // or wechatPay once that data is available.
                        getmPresenter().getPreAliPay(token,orderId);
                    }
                }),
                new PromptButton("微信支付", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        getmPresenter().getPreWechatPay(token,orderId);
                    }
                })
        );
    }

    /**
     * A new AliPay is created for each payment. On success the order status is queried under a
     * loading prompt instead of trusting the client result. On failure goDetail opens the order
     * detail and closes this list.
     */
    public void alipay(AliPrePayOrderResults aliPrePayOrderResults,final String orderId){
         mAliPay = new AliPay(this);
        mAliPay.setOnPayListener(new AliPay.OnPayListener() {
            @Override
            public void onPayResult(AliPayResult aliPayResult) {
                if (aliPayResult.isSuccess()){
                    promptDialog.showLoading("查询订单状态中");
                    getmPresenter().queryOrderStatus(token,orderId);
                }else {
                    goDetail(orderId,false,"支付失败");
                }
            }
        });
        //调用支付
        mAliPay.sendReq(aliPrePayOrderResults.getData());

    }

    private void cancelOrder(final String orderId){
        // Same confirm pattern as confirmReceipt: only the confirm button sends the cancel
        // request.
        promptDialog.showWarnAlert("是否取消订单？", new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                getmPresenter().cancelOrder(token,orderId);
                promptDialog.dismiss();
            }
        }), new PromptButton("取消", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                promptDialog.dismiss();
            }
        }));
    }

    /**
     * Entry point for other screens. The status passed in becomes the "orderStatus" extra that
     * initView reads.
     */
    public static void launch(Activity activity, int orderStatus) {
        Router.newIntent(activity)
                .to(ShopOrderActivity.class)
                .putInt("orderStatus", orderStatus)
                .launch();
    }

    public void wechatPay(WxPrePayOrderResults wxPrePayOrderResults,final String orderId){
        mWXPay = new WXPay(this);

        // Every field of the WeChat request is copied from the server's prepay result.
        WXPayReq wxPayReq = new WXPayReq()
                .setAppId(wxPrePayOrderResults.getAppid()) // 应用APPID
                .setNonceStr(wxPrePayOrderResults.getNoncestr())   // 随机字符串
                .setPackageValue(wxPrePayOrderResults.getPackageX())  // 扩展字段
                .setPartnerId(wxPrePayOrderResults.getPartnerid())     // 商户号
                .setSign(wxPrePayOrderResults.getSign())      // 签名
                .setPrepayId(wxPrePayOrderResults.getPrepayid()) // 预支付订单
                .setTimestamp(wxPrePayOrderResults.getTimestamp());// 时间戳
        mWXPay.setOnPayListener(new WXPay.OnPayListener() {
            @Override
            public void onPayResult(WXPayResult wxPayResult) {
                // Success triggers the same status query as Alipay. Code -1 and code -2 each go to
                // the detail screen with their own message, and any other non-success code is
                // ignored, so the list stays open.
                if (wxPayResult.isSuccess()){
                    promptDialog.showLoading("查询订单状态中");
                    getmPresenter().queryOrderStatus(token,orderId);
                }else if (wxPayResult.getCode()==-1){
                    goDetail(orderId,false,"支付出错");
                }else if (wxPayResult.getCode()==-2){
                    goDetail(orderId,false,"用户取消支付");
                }

            }
        });
        //调用支付
        mWXPay.sendReq(wxPayReq);
    }

    /**
     * Public so the presenter side can close the loading prompt. The null check covers calls made
     * before initView has created the dialog.
     */
    public void disDialog(){
        if (promptDialog!=null){
            promptDialog.dismiss();
        }
    }

    /**
     * Shows a success or error prompt with msg, then opens the order's detail screen and finishes
     * this activity, so the list is not kept on the back stack.
     */
    public void goDetail(String orderId,boolean isSucc,String msg){
        if (isSucc){
            promptDialog.showSuccess(msg);
        }else {
            promptDialog.showError(msg);
        }
        ShopOrderDetailActivity.launch(ShopOrderActivity.this,orderId);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel eventModel) {
        // A refund changed an order, so the list reloads from page 1.
        if (eventModel.getMsg().equals("refresh_refundList")) {
            LoadData(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from a shop-order or refund request reloads page 1, whatever resultCode is.
        if (requestCode==MyConstant.REQUEST_SHOP_ORDER||requestCode==MyConstant.REQUEST_REFUND){
            LoadData(  1);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


}
