/*
 * Shows one shop order, identified by the orderId extra, and offers the actions allowed in its
 * current status. initData reads the saved token and asks the presenter for the order, and
 * bindOrderDetail renders a result, labels the two action buttons by order status and, for unpaid
 * orders, starts a once-a-second countdown to 24 hours after creation. Clicks are routed by the
 * label a button currently shows, into payment, cancelling, receipt confirmation or other order
 * screens. A failed payment goes through goDetail, which reloads the order; a successful one asks
 * the presenter for the order status. The countdown Handler is paused in onPause and restarted in
 * onResume.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.event.EventModel;
import com.lanvatix.qhtask.app.kit.AppKit;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.ScreenUtils;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.model.AddressResults;
import com.lanvatix.qhtask.app.model.AliPrePayOrderResults;
import com.lanvatix.qhtask.app.model.QueryOrderResults;
import com.lanvatix.qhtask.app.model.WxPrePayOrderResults;
import com.lanvatix.qhtask.app.present.OrderPayPresent;
import com.lanvatix.qhtask.app.present.ShopOrderDetailPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.widget.TextViewWithPrice;
import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.droidlover.xdroidmvp.router.Router;
import com.king.pay.alipay.AliPay;
import com.king.pay.alipay.AliPayResult;
import com.king.pay.wxpay.WXPay;
import com.king.pay.wxpay.WXPayReq;
import com.king.pay.wxpay.WXPayResult;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import butterknife.BindView;
import butterknife.OnClick;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for ShopOrderDetailPresent and also implements the payment view interface, so
 * payment callbacks are handled here too.
 */
public class ShopOrderDetailActivity extends BaseActivity<ShopOrderDetailPresent> implements OrderPayPresent.PayView {

    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_express)
    Button btExpress;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_detail_good_title)
    TextView tvOrderDetailGoodTitle;
    @BindView(R.id.tv_order_detail_good_price)
    TextView tvOrderDetailGoodPrice;
    @BindView(R.id.tv_order_price)
    TextViewWithPrice tvOrderPrice;
    @BindView(R.id.tv_order_express_fee)
    TextViewWithPrice tvOrderExpressFee;
    @BindView(R.id.tv_order_number)
    TextViewWithPrice tvOrderNumber;
    @BindView(R.id.tv_order_badge)
    TextViewWithPrice tvOrderBadge;
    @BindView(R.id.tv_order_total)
    TextViewWithPrice tvOrderTotal;
    @BindView(R.id.tv_order_actually)
    TextViewWithPrice tvOrderActually;
    @BindView(R.id.tv_order_id)
    TextViewWithPrice tvOrderId;
    @BindView(R.id.tv_order_express_time)
    TextViewWithPrice tvOrderExpressTime;
    @BindView(R.id.tv_order_create_time)
    TextViewWithPrice tvOrderCreateTime;
    @BindView(R.id.tv_order_pay_time)
    TextViewWithPrice tvOrderPayTime;
    @BindView(R.id.tv_order_close_time)
    TextViewWithPrice tvOrderCloseTime;
    @BindView(R.id.tv_order_name_mobile)
    TextView tvOrderNameMobile;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.iv_order_detail_good_image)
    ImageView ivOrderDetailGoodImage;


    /**
     * Order id from the launching intent; every presenter request and every launched order screen
     * uses it.
     */
    private String orderId;
    /**
     * Status of the last bound order, read by onResume to decide whether a countdown should
     * restart; it starts at 0, but nothing ticks until a Handler exists.
     */
    private int orderStatus;
    /**
     * Both payment clients are created anew on each attempt in wechatPay and alipay.
     */
    private WXPay mWXPay;
    private AliPay mAliPay;
    private PromptDialog promptDialog;

    /**
     * Created only when an unpaid order is bound and null before that, which makes startHandler
     * and stopHandler do nothing.
     */
    private Handler handler;
    /**
     * Payment deadline in epoch milliseconds, creation time plus 24 hours; it keeps its previous
     * value, 0 at first, when the creation time is empty or fails to parse.
     */
    private long endTime;
    /**
     * Login token read once in initData from preferences and passed to every presenter request.
     */
    private String token;

    @Override
    public void initData(Bundle savedInstanceState) {
        promptDialog = new PromptDialog(this);
        orderId = getIntent().getStringExtra("orderId");
        // Background is full width at 16:9 using integer division, so a 1080 px screen gives 1080
        // / 16 = 67, times 9 = 603 px high.
        ViewGroup.LayoutParams layoutParams = ivBackground.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        layoutParams.height = ScreenUtils.getScreenWidth(context) / 16 * 9;
        ivBackground.setLayoutParams(layoutParams);

        // Goods image is a square a quarter of the screen width, 270 px on a 1080 px screen.
        ViewGroup.LayoutParams goodImageParams = ivOrderDetailGoodImage.getLayoutParams();
        goodImageParams.width = ScreenUtils.getScreenWidth(context) / 4;
        goodImageParams.height = ScreenUtils.getScreenWidth(context) / 4;
        ivOrderDetailGoodImage.setLayoutParams(goodImageParams);
        token = AppSetting.Initial(this).getStringPreferences("TOKEN");
        // First load of the order; pulling to refresh repeats the same request with the same token
        // and id.
        getmPresenter().queryOrderDetail(token, orderId);

        //设置swipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getmPresenter().queryOrderDetail(token, orderId);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_order_detail;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Each button's action is chosen by comparing its current label with the texts bindOrderDetail
     * sets, so a label changed there must be changed here too, or the click does nothing.
     */
    @OnClick({R.id.iv_back,
            R.id.bt_cancel,
            R.id.bt_confirm,
            R.id.bt_express,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The cancel button's label depends on status and can mean cancel order, request
            // refund, refund or return details, or logistics.
            case R.id.bt_cancel:
                // 申请退款
                if (btCancel.getText().equals("申请退款")) {
                    RefundDetailActivity.launch(this, orderId);
                } else if (btCancel.getText().equals("取消订单")) {
                    cancelOrder(orderId);
                } else if (btCancel.getText().equals("退款详情")
                        || btCancel.getText().equals("退货详情")) {
                    // 退款中
                    RefundingActivity.launch(this, orderId);

                } else if (btCancel.getText().equals("查看物流")) {
                    // 查看物流
                    ShopExpressActivity.launch(this, orderId);

                }
                break;
            case R.id.bt_confirm:
                // The pay label opens a sheet to pick Alipay or WeChat Pay, with a loading prompt
                // shown first.
                if (btConfirm.getText().equals("付款")) {
                    promptDialog.showLoading("加载中");
                    showSelectPaymentDialog();
                } else if (btConfirm.getText().equals("确认收货")) {
                    confirmReceipt(orderId);
                } else if (btConfirm.getText().equals("立即评价")) {
                    ShopRatingActivity.launch(this, orderId);
                } else if (btConfirm.getText().equals("申请退款")) {
                    RefundDetailActivity.launch(this, orderId);
                } else if (btConfirm.getText().equals("退款详情")
                ) {
                    RefundingActivity.launch(this, orderId);
                } else if (btConfirm.getText().equals("查看评价")) {
                    //查看评价
                    ShopRatingActivity.launch(this, orderId);
                } else if (btConfirm.getText().equals("查看物流")) {
                    ShopExpressActivity.launch(this, orderId);
                }
                break;
            // The express button opens logistics whatever the order status is.
            case R.id.bt_express:
                ShopExpressActivity.launch(this, orderId);
                break;
        }
    }

    /**
     * Builds a bottom sheet with a cancel button and one button per payment channel; each channel
     * asks the presenter for its prepay order with the same token and order id.
     */
    private void showSelectPaymentDialog() {
        promptDialog.getAlertDefaultBuilder().sheetCellPad(0)
                .round(0);
        PromptButton btnCancel = new PromptButton("取消", null);
        btnCancel.setTextColor(Color.parseColor("#C32933"));
        promptDialog.getAlertDefaultBuilder().textSize(12)
                .textColor(Color.GRAY);
        promptDialog.showAlertSheet("", true, btnCancel,
                new PromptButton("支付宝支付", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        getmPresenter().getPreAliPay(token, orderId);
                    }
                }),
                new PromptButton("微信支付", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        getmPresenter().getPreWechatPay(token, orderId);
                    }
                })

        );
    }

    /**
     * Sends the prepay data to Alipay; success shows a loading prompt and asks the presenter for
     * the order status, failure shows a message and reloads the order through goDetail.
     */
    public void alipay(AliPrePayOrderResults prePayOrderResults, final String orderId) {
        mAliPay = new AliPay(this);
        mAliPay.setOnPayListener(new AliPay.OnPayListener() {
            @Override
            public void onPayResult(AliPayResult result) {
                if (result.isSuccess()) {
                    promptDialog.showLoading("查询订单状态中");
                    getmPresenter().queryOrderStatus(token, orderId);
                } else {
                    goDetail(orderId, false, "支付失败");
                }
            }
        });
        mAliPay.sendReq(prePayOrderResults.getData());

    }

    /**
     * Sends a WeChat Pay request built from the prepay fields; success queries the order status as
     * in alipay, codes -1 and -2 each show their own message and reload through goDetail, and any
     * other failure code does nothing.
     */
    public void wechatPay(WxPrePayOrderResults prePayOrderResults, final String orderId) {
        mWXPay = new WXPay(this);

        mWXPay.setOnPayListener(new WXPay.OnPayListener() {
            @Override
            public void onPayResult(WXPayResult result) {
                // 处理支付结果
                if (result.isSuccess()) {
                    promptDialog.showLoading("查询订单状态中");
                    getmPresenter().queryOrderStatus(token, orderId);
                } else {
                    if (result.getCode() == -1) {
                        goDetail(orderId, false, "支付出错");
                    } else if (result.getCode() == -2) {
                        goDetail(orderId, false, "用户取消支付");
                    }
                }
            }
        });
        // Every request field is copied unchanged from the prepay response.
        WXPayReq wxPayReq = new WXPayReq()
                .setAppId(prePayOrderResults.getAppid())
                .setNonceStr(prePayOrderResults.getNoncestr())
                .setPackageValue(prePayOrderResults.getPackageX())
                .setPartnerId(prePayOrderResults.getPartnerid())
                .setSign(prePayOrderResults.getSign())
                .setPrepayId(prePayOrderResults.getPrepayid())
                .setTimestamp(prePayOrderResults.getTimestamp());
        mWXPay.sendReq(wxPayReq);

    }

    /**
     * Asks for confirmation first; only the confirm button sends the request, and both buttons
     * close the dialog.
     */
    private void confirmReceipt(final String orderId) {
        promptDialog.showWarnAlert("是否确认收货？",
                new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        getmPresenter().confirmReceipt(token, orderId);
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
     * Same confirm-then-send pattern as confirmReceipt, used for the cancel-order label.
     */
    private void cancelOrder(final String orderId) {
        promptDialog.showWarnAlert("是否取消订单？",
                new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        getmPresenter().cancelOrder(token, orderId);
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
     * Starts this screen with the order id extra under the shop-order request code, so the caller
     * can receive a result for that code.
     */
    public static void launch(Activity activity, String orderId) {
        Router.newIntent(activity)
                .to(ShopOrderDetailActivity.class)
                .putString("orderId", orderId)
                .requestCode(MyConstant.REQUEST_SHOP_ORDER)
                .launch();
    }

    @Override
    public ShopOrderDetailPresent newP() {
        return new ShopOrderDetailPresent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the countdown ticks that onPause removed.
        if (orderStatus == 0) {
            stopHandler();
            startHandler();
        }
    }

    /**
     * Removes queued ticks so the countdown stops while the screen is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopHandler();
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    /**
     * The null check covers calls made before initData creates the dialog.
     */
    public void disDialog() {
        if (promptDialog!=null) {
        promptDialog.dismiss();
        }
    }

    /**
     * Renders a query result; the goods list must hold at least one entry, since only index 0 is
     * read for image, title, price and fee.
     */
    public void bindOrderDetail(QueryOrderResults queryOrderResults) {
        swipeRefreshLayout.setRefreshing(false);
        ILFactory.getLoader().loadNet(ivOrderDetailGoodImage,
                queryOrderResults.getData().getGoods().get(0).getGoodMainImage(),
                new ILoader.Options(R.mipmap.placeholder)
                        .scaleType(ImageView.ScaleType.FIT_XY));
        tvOrderDetailGoodTitle.setText(queryOrderResults.getData().getGoods().get(0).getGoodTitle());
        // Always two decimals, so 19.9 is shown as 19.90.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String formattedPrice = decimalFormat.format(queryOrderResults.getData().getGoods().get(0).getGoodSellPrice());
        tvOrderDetailGoodPrice.setText("￥" + formattedPrice);

        String orderStatusText = "";
        // Saved before the switch so onResume knows whether the bound order is unpaid.
        this.orderStatus = queryOrderResults.getData().getOrderStatus();
        // Clears ticks on the current Handler before status 0 replaces it, so a refresh does not
        // leave two countdown chains running.
        stopHandler();
        switch (queryOrderResults.getData().getOrderStatus()) {
            case 0:
                // 待付款
                tvOrderPayTime.setVisibility(View.GONE);
                btConfirm.setText("付款");
                btCancel.setText("取消订单");
                // The new Handler uses the calling thread's looper; the posted tick runs after
                // this method returns, so its countdown text replaces the plain status text set
                // after the switch.
                handler = new Handler();
                startCountdown(queryOrderResults.getData().getCreateTime());
                startHandler();
                orderStatusText = "待付款";
                break;
            case 1:
                // 已付款待发货
                tvOrderPayTime.setVisibility(View.VISIBLE);
                btCancel.setVisibility(View.GONE);
                btConfirm.setText("申请退款");
                orderStatusText = "已付款待发货";

                break;
            // Shipped orders show the express button and the shipping time.
            case 3:
                //待收货
                tvOrderPayTime.setVisibility(View.VISIBLE);
                //显示查看物流
                btConfirm.setText("确认收货");
                btCancel.setText("申请退款");
                btExpress.setVisibility(View.VISIBLE);
                tvOrderExpressTime.setVisibility(View.VISIBLE);
                tvOrderExpressTime.setTextTitle("发货时间");
                tvOrderExpressTime.setItemInfo(queryOrderResults.getData().getShipmentTime(), false, false);
                orderStatusText = "待收货";
                break;
            case 4:
                //待评价
                tvOrderPayTime.setVisibility(View.VISIBLE);

                btConfirm.setText("立即评价");
                btCancel.setText("查看物流");
                tvOrderExpressTime.setVisibility(View.VISIBLE);
                tvOrderExpressTime.setTextTitle("发货时间");
                tvOrderExpressTime.setItemInfo(queryOrderResults.getData().getShipmentTime(), false, false);
                tvOrderCloseTime.setVisibility(View.VISIBLE);
                tvOrderCloseTime.setTextTitle("确认时间");
                tvOrderCloseTime.setItemInfo(queryOrderResults.getData().getConfirmReceiptTime(), false, false);
                orderStatusText = "待评价";
                break;
            case 5:
                // 申请退款中
                tvOrderPayTime.setVisibility(View.VISIBLE);
                // A before-refund status of 3 matches the awaiting-receipt case above, so that
                // case's receipt and express actions stay available.
                if (queryOrderResults.getData().getBeforeRefundStatus() == 3) {
                    btConfirm.setText("确认收货");
                    btCancel.setText("退款详情");
                    btExpress.setVisibility(View.VISIBLE);
                } else {
                    btCancel.setVisibility(View.GONE);
                    btConfirm.setText("退款详情");
                }
                orderStatusText = "申请退款中";
                break;
            case 6:
                // 已退款
                btCancel.setVisibility(View.GONE);
                // Uses the same before-refund split as status 5 to pick the labels.
                if (queryOrderResults.getData().getBeforeRefundStatus() == 3) {
                    btCancel.setText("查看物流");
                    btConfirm.setText("退款详情");

                } else {
                    btCancel.setVisibility(View.GONE);
                    btConfirm.setText("退款详情");
                }
                orderStatusText = "已退款";
                break;
            // An order closed from status 3 keeps a logistics label; otherwise both action buttons
            // are hidden.
            case 7:
                // 已关闭
                if (queryOrderResults.getData().getBeforeRefundStatus() == 3) {
                    btCancel.setVisibility(View.GONE);
                    btConfirm.setText("查看物流");
                } else {
                    btCancel.setVisibility(View.GONE);
                    btConfirm.setVisibility(View.GONE);
                }
                tvOrderCloseTime.setVisibility(View.VISIBLE);
                tvOrderCloseTime.setTextTitle("关闭时间");
                tvOrderCloseTime.setItemInfo(queryOrderResults.getData().getOrderCloseTime(), false, false);
                orderStatusText = "已关闭";
                break;
            case 8:
                // 已完成
                btCancel.setText("查看物流");
                btConfirm.setText("查看评价");
                tvOrderExpressTime.setVisibility(View.VISIBLE);
                tvOrderExpressTime.setTextTitle("发货时间");
                tvOrderExpressTime.setItemInfo(queryOrderResults.getData().getShipmentTime(), false, false);
                tvOrderCloseTime.setVisibility(View.VISIBLE);
                tvOrderCloseTime.setTextTitle("确认时间");
                tvOrderCloseTime.setItemInfo(queryOrderResults.getData().getConfirmReceiptTime(), false, false);
                orderStatusText = "已完成";
                break;
            case 9:
                // 待退货
                btCancel.setText("退货详情");
                btConfirm.setText("确认收货");
                tvOrderExpressTime.setVisibility(View.VISIBLE);
                tvOrderExpressTime.setTextTitle("发货时间");
                tvOrderExpressTime.setItemInfo(queryOrderResults.getData().getShipmentTime(), false, false);
                orderStatusText = "待退货";
                break;
            case 10:
                // 退货中
                btCancel.setText("退货详情");
                btConfirm.setText("确认收货");

                tvOrderExpressTime.setVisibility(View.VISIBLE);
                tvOrderExpressTime.setTextTitle("发货时间");
                tvOrderExpressTime.setItemInfo(queryOrderResults.getData().getShipmentTime(), false, false);
                orderStatusText = "退货中";
                break;
        }
        // For status 0 this text lasts only until the first countdown tick overwrites it.
        tvOrderStatus.setText(orderStatusText);
        tvOrderPrice.setTextTitle("单价");
        tvOrderPrice.setItemPrice("￥", queryOrderResults.getData().getGoods().get(0).getGoodSellPrice(), false);

        tvOrderExpressFee.setTextTitle("运费");
        tvOrderExpressFee.setItemPrice("￥", queryOrderResults.getData().getGoods().get(0).getExpressFee(), false);

        tvOrderNumber.setTextTitle("数量");
        // Quantity is always shown as 1, with no currency prefix.
        tvOrderNumber.setItemPrice("", 1.0, false);

        tvOrderBadge.setTextTitle(String.format("%s抵扣", "徽章"));
        // Badge discount is shown with a minus prefix.
        tvOrderBadge.setItemPrice("-￥", queryOrderResults.getData().getBadgeDiscountPrice(), true);

        tvOrderTotal.setTextTitle("总价");
        // Total is price plus express fee, added as BigDecimal and turned back to double, e.g.
        // 19.9 + 6 = 25.9; the badge discount is not subtracted here, and the amount paid comes
        // separately from getOrderActuallyPrice.
        BigDecimal goodSellPrice = new BigDecimal(queryOrderResults.getData().getGoods().get(0).getGoodSellPrice());
        BigDecimal expressFee = new BigDecimal(queryOrderResults.getData().getGoods().get(0).getExpressFee());

        tvOrderTotal.setItemPrice("￥", goodSellPrice.add(expressFee).doubleValue(), true);

        tvOrderActually.setTextTitle("实付款");
        tvOrderActually.setItemPrice("￥", queryOrderResults.getData().getOrderActuallyPrice(), true);

        tvOrderId.setTextTitle("订单编号");
        tvOrderId.setItemInfo(queryOrderResults.getData().getOrderId(), false, true);
        // Tapping the order number copies its displayed text to the clipboard and shows a
        // confirmation.
        tvOrderId.setOnClicksListener(new TextViewWithPrice.OnClicksListener() {
            @Override
            public void OnClicks(String text) {
                // 处理点击事件
                showAlert("复制成功");
                AppKit.copyToClipBoard(context, tvOrderId.getStatusText());
            }
        });

        tvOrderCreateTime.setTextTitle("下单时间");
        tvOrderCreateTime.setItemInfo(queryOrderResults.getData().getCreateTime(), false, false);

        tvOrderPayTime.setTextTitle("付款时间");
        tvOrderPayTime.setItemInfo(queryOrderResults.getData().getPayTime(), false, false);

        // Address and contact come from the order; setAddress can later overwrite them with
        // another address's fields.
        tvOrderAddress.setText(queryOrderResults.getData().getAddressDetail());
        tvOrderNameMobile.setText(queryOrderResults.getData().getAddressContacts());

    }

    /**
     * Takes the creation time in yyyy-MM-dd HH:mm:ss and sets endTime to it plus 86,400,000 ms; an
     * empty string returns at once and a parse failure only prints the trace, leaving endTime
     * unchanged either way.
     */
    private void startCountdown(String endTimeString) {
        if (Tools.isEmpty(endTimeString)) {
            return;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            endTime = dateFormat.parse(endTimeString).getTime() + 24 * 60 * 60 * 1000; // 订单超时时间为24小时
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    // 处理倒计时任务的Runnable
    private Runnable updateCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick recomputes from the wall clock rather than decrementing, so a resumed
            // countdown is still right; 3,725,000 ms left gives 1 h, a 125,000 ms remainder gives
            // 2 min and 5,000 ms gives 5 s, shown as 01:02:05.
            long currentTime = System.currentTimeMillis();
            long remainingTime = endTime - currentTime;

            if (remainingTime > 0) {
                // 计算剩余时间的小时、分钟和秒钟
                int hours = (int) (remainingTime / (60 * 60 * 1000));
                int minutes = (int) ((remainingTime % (60 * 60 * 1000)) / (60 * 1000));
                int seconds = (int) ((remainingTime % (60 * 1000)) / 1000);

                // 格式化剩余时间并更新TextView
                String formattedTime = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                tvOrderStatus.setText("待付款\n距交易关闭：" + formattedTime);
                // Reschedules itself every second; once the deadline passes it stops rescheduling,
                // so the closed text stays.
                handler.postDelayed(this, 1000); // 1秒后更新

            } else {
                // 倒计时已结束
                tvOrderStatus.setText("交易关闭");
            }
        }
    };

    /**
     * Posts the first tick at once; calling stopHandler before this, as onResume does, keeps a
     * single chain of ticks.
     */
    private void startHandler() {
        if (handler != null) {
            handler.post(updateCountdownRunnable);
        }
    }

    private void stopHandler() {
        if (handler != null) {
            handler.removeCallbacks(updateCountdownRunnable);
        }
    }

    /**
     * Joins contact and mobile with two spaces, and province and detail with no separator.
     */
    public void setAddress(AddressResults.DataDTO addressDao) {
       tvOrderNameMobile.setText(addressDao.getContacts()+"  "+addressDao.getMobile());
       tvOrderAddress.setText(addressDao.getProvince()+addressDao.getDetailed());
    }

    /**
     * Shows msg as a success prompt or an alert, then reloads the order either way so the buttons
     * follow the new status.
     */
    public void goDetail(String orderId, boolean success, String msg) {
        if (success) {
            promptDialog.showSuccess(msg);
        }else {
            showAlert(msg);
        }

        getmPresenter().queryOrderDetail(token, orderId);
    }
    /**
     * Runs on the main thread and finishes this screen when a refund-list refresh event arrives;
     * useEventBus returns true for this subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel event) {
        if (event.getMsg().equals("refresh_refundList")) {
            finish();
        }
    }
}
