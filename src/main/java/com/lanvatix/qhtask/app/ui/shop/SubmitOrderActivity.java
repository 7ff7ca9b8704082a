/*
 * Builds the confirm-order screen for buying one unit of a single good and drives its payment.
 * initData shows a loading prompt, draws the agreement link and asks the presenter for the default
 * address and the good's details. setDefaultAdd or showEmpty fill the address block, and
 * bindGoodInfo sets the visible pay channels, the badge discount entry and the totals. Submitting
 * sends the good, addressId and, when allowed, selectBadgeNumber. showOrderId then requests prepay
 * data for the checked channel, and wechatPay or alipay start the payment SDK and end in goDetail.
 * addressId, selectBadgeNumber and isBadgeBuy are shared between the handlers, and token goes with
 * every presenter call.
 */
package com.lanvatix.qhtask.app.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.constant.MyConstant;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.kit.ScreenUtils;
import com.lanvatix.qhtask.app.kit.Tools;
import com.lanvatix.qhtask.app.model.AddressResults;
import com.lanvatix.qhtask.app.model.AliPrePayOrderResults;
import com.lanvatix.qhtask.app.model.GoodInfoResult;
import com.lanvatix.qhtask.app.model.WxPrePayOrderResults;
import com.lanvatix.qhtask.app.net.Api;
import com.lanvatix.qhtask.app.present.SubmitOrderPresent;
import com.lanvatix.qhtask.app.ui.base.BaseActivity;
import com.lanvatix.qhtask.app.ui.web.DetailWebViewActivity;
import com.lanvatix.qhtask.app.widget.AmountView;
import com.lanvatix.qhtask.app.widget.CustomDialog;
import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.router.Router;
import com.king.pay.alipay.AliPay;
import com.king.pay.alipay.AliPayResult;
import com.king.pay.wxpay.WXPay;
import com.king.pay.wxpay.WXPayReq;
import com.king.pay.wxpay.WXPayResult;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * Gets its presenter from newP and hands results back to the public methods below, so those
 * methods are the only places the address, good and order state change.
 */
public class SubmitOrderActivity extends BaseActivity<SubmitOrderPresent> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_h5)
    TextView tvOrderH5;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.iv_order_image)
    ImageView ivOrderImage;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_badge_info)
    TextView tvBadgeInfo;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.iv_default_add)
    ImageView ivDefaultAdd;
    @BindView(R.id.tv_order_province)
    TextView tvOrderProvince;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_order_name_mobile)
    TextView tvOrderNameMobile;
    @BindView(R.id.tv_order_desc)
    TextView tvOrderDesc;
    @BindView(R.id.tv_good_price_total)
    TextView tvGoodPriceTotal;
    @BindView(R.id.tv_yun_fei)
    TextView tvYunFei;
    @BindView(R.id.tv_submit_total)
    TextView tvSubmitTotal;
    /**
     * Read once from preferences under "TOKEN" in initData and passed unchanged to every presenter
     * request.
     */
    private String token;
    private String goodId;
    private AliPay mAliPay;
    private WXPay mWXPay;
    private PromptDialog promptDialog;
    /**
     * Set to true only by bindGoodInfo when the good allows badge use, and never set back to
     * false, so it decides whether submit adds badgeDiscountCount.
     */
    private boolean isBadgeBuy = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        promptDialog = new PromptDialog(this);
        // This loading prompt stays up until bindGoodInfo dismisses it after the good data is
        // drawn.
        promptDialog.showLoading("加载中");
        tvTitle.setText("确认订单");
        goodId = getIntent().getStringExtra("goodId");
        token = AppSetting.Initial(this).getStringPreferences("TOKEN");

        initH5();
        //首先获取默认的地址
        getmPresenter().getDefaultAdd(token);
        getP().getGoodInfo(token, goodId);

    }


    private void initH5() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The clickable span covers the last 8 characters, which is exactly the bracketed
        // agreement title, so changing this wording means changing that offset too.
        String theme = "提交订单则表示您已同意《用户购买协议》";
        ssb.append(theme);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the order agreement page at the API base URL in the in-app web view.
                DetailWebViewActivity.launch(SubmitOrderActivity.this, Api.getApiBaseUrl() + "agreement/app/detail/order");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.agency));
                ds.setUnderlineText(false);//去除下划线
            }
        }, theme.length() - 8, theme.length(), 0);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, so the
        // link would not respond.
        tvOrderH5.setMovementMethod(LinkMovementMethod.getInstance());
        tvOrderH5.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    @OnClick({R.id.tv_back, R.id.tv_order_address, R.id.tv_order_province,
            R.id.tv_order_name_mobile, R.id.tv_order_detail, R.id.bt_order_submit
            , R.id.rb_wechat, R.id.rb_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_order_address:
            case R.id.tv_order_province:
            case R.id.tv_order_name_mobile:
            case R.id.tv_order_detail:
                AddressListActivity.launch(this);
                break;
            case R.id.bt_order_submit:
                // addressId is null until an address arrives, and showEmpty and the 556 result
                // reset it to an empty string, so this check blocks ordering in each of those
                // states.
                if (Kits.Empty.check(addressId)) {
                    showAlert("请先添加地址!");
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    ArrayList<HashMap<String, Object>> hashMaps = new ArrayList<>();
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("goodId", goodId);
                    // The quantity is fixed at 1 and buyGoods is a one-element list, matching the
                    // single goodId passed to this screen.
                    hashMap.put("goodNumber", 1);
                    hashMaps.add(hashMap);
                    params.put("buyGoods", hashMaps);
                    params.put("addressId", addressId);
                    // The badge count is sent only for goods that allow badges, and it is 0 unless
                    // the badge dialog was opened and not cancelled.
                    if (isBadgeBuy) {
                        params.put("badgeDiscountCount", selectBadgeNumber);
                    }
                    // The fast-click guard runs after the params are built but before the request,
                    // so a rapid second tap returns without submitting.
                    if (Tools.isFastClick()) {
                        showAlert("点击速度过快，请休息一会");
                        return;
                    }
                    getmPresenter().submit(token, params);
                }
                break;
            case R.id.rb_alipay:
                // The two radio buttons are kept mutually exclusive by hand here, because each
                // click sets both states explicitly.
                rbWechat.setChecked(false);
                rbAlipay.setChecked(true);
                break;
            case R.id.rb_wechat:
                rbWechat.setChecked(true);
                rbAlipay.setChecked(false);
                break;
        }
    }

    /**
     * Holds the chosen address id used by submit; set by setDefaultAdd and onActivityResult, and
     * cleared to an empty string by showEmpty.
     */
    private String addressId;


    //下单成功，跳转到支付
    public void showOrderId(String orderId) {
        // The success message is replaced at once by a loading prompt, which stays until goDetail
        // shows the payment outcome.
        promptDialog.showSuccess("下单成功");
        promptDialog.showLoading("加载中");
        // The prepay request follows the checked radio button; if neither is checked, no payment
        // is requested.
        if (rbWechat.isChecked()) {
            getmPresenter().getPreWechatPay(token, orderId);
        } else if (rbAlipay.isChecked()) {
            getmPresenter().getPreAliPay(token, orderId);
        }


    }

    /**
     * Starts WeChat Pay with the prepay fields and maps the result: success queries the order
     * status and opens detail, code -1 reports an error, code -2 reports a user cancel, and any
     * other code does nothing.
     */
    public void wechatPay(WxPrePayOrderResults data, String orderId) {
        //调用微信支付
        mWXPay = new WXPay(SubmitOrderActivity.this);
        mWXPay.setOnPayListener(new WXPay.OnPayListener() {
            @Override
            public void onPayResult(WXPayResult result) {
                if (result.isSuccess()) {
                    getmPresenter().queryOrderStatus(token, orderId);
                    goDetail(orderId, true, "支付成功");
                } else if (result.getCode() == -1) {
                    goDetail(orderId, false, "支付出错");
                } else if (result.getCode() == -2) {
                    goDetail(orderId, false, "用户取消支付");
                }
            }
        });

        // Each request field is copied one-to-one from the prepay response, so the signed values
        // reach the SDK unchanged.
        WXPayReq wxPayReq = new WXPayReq()
                .setAppId(data.getAppid())
                .setNonceStr(data.getNoncestr())
                .setPackageValue(data.getPackageX())
                .setPartnerId(data.getPartnerid())
                .setSign(data.getSign())
                .setPrepayId(data.getPrepayid())
                .setTimestamp(data.getTimestamp());
        mWXPay.sendReq(wxPayReq);
    }

    /**
     * Success and failure both open the order detail for orderId and finish this screen, so the
     * user never comes back here after a payment attempt.
     */
    public void goDetail(String orderId, boolean isSuccess,String message) {

        if (isSuccess) {
            promptDialog.showSuccess(message);
        } else {
            promptDialog.showError(message);
        }
        ShopOrderDetailActivity.launch(this, orderId);
        finish();
    }

    /**
     * Starts Alipay with the prepared order string from data.getData(); any result that is not a
     * success is reported as a failure, and the order detail opens in both cases.
     */
    public void alipay(AliPrePayOrderResults data, String orderId) {
        mAliPay = new AliPay(this);
        mAliPay.setOnPayListener(new AliPay.OnPayListener() {
            @Override
            public void onPayResult(AliPayResult result) {
                //支付结果处理
                if (result.isSuccess()) {
                    getmPresenter().queryOrderStatus(token, orderId);
                    goDetail(orderId, true, "支付成功");
                } else {
                    goDetail(orderId, false, "支付失败");
                }
            }
        });
        mAliPay.sendReq(data.getData());
    }


    /**
     * Puts goodId under the "goodId" extra, which initData reads back to load the good.
     */
    public static void launch(Activity from, String goodId) {
        Router.newIntent(from).to(SubmitOrderActivity.class).putString("goodId", goodId).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_submit_order;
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


    @Override
    public SubmitOrderPresent newP() {
        return new SubmitOrderPresent(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Null-checked because promptDialog is only created in initData.
     */
    public void disDialog() {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    /**
     * Clears addressId so submit stays blocked, hides the address fields and the default marker,
     * and shows a red prompt to add an address.
     */
    public void showEmpty() {
        addressId = "";
        ivDefaultAdd.setVisibility(View.GONE);
        tvOrderProvince.setVisibility(View.GONE);
        tvOrderNameMobile.setVisibility(View.GONE);
        tvOrderDetail.setText("下单前请先添加地址");
        tvOrderDetail.setTextColor(getResources().getColor(R.color.red));
    }

    /**
     * Sizes the product image to a square of one quarter of the screen width before loading it,
     * then fills the text, channels, badge entry and prices.
     */
    public void bindGoodInfo(GoodInfoResult.DataDTO data) {
        ViewGroup.LayoutParams lp = ivOrderImage.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(context) / 4;
        lp.height = ScreenUtils.getScreenWidth(context) / 4;
        ivOrderImage.setLayoutParams(lp);
        ILFactory.getLoader().loadNet(ivOrderImage, data.getGoodMainImage(),
                new ILoader.Options(R.mipmap.placeholder).scaleType(ImageView.ScaleType.FIT_XY));
        tvOrderTitle.setText(data.getGoodTitle());
        tvOrderDesc.setText(data.getGoodDesc());
        // With two channels WeChat is preselected, and with only "alipay" Alipay is preselected.
        // With one other channel the current radio states stay as they are, and only the "wxpay"
        // and "alipay" entries make their views visible.
        if (data.getPayChannel() != null && data.getPayChannel().length > 0) {
            String[] payChannel = data.getPayChannel();
            if (payChannel.length == 2) {
                rbWechat.setChecked(true);
                rbAlipay.setChecked(false);
            } else if (payChannel.length == 1) {
                if (payChannel[0].equals("alipay")) {
                    rbWechat.setChecked(false);
                    rbAlipay.setChecked(true);
                }
            }
            for (int i = 0; i < payChannel.length; i++) {
                XLog.e("--------------" + payChannel[i]);
                if (payChannel[i].equals("wxpay")) {
                    findViewById(R.id.tv_wechat_pay).setVisibility(View.VISIBLE);
                    findViewById(R.id.rb_wechat).setVisibility(View.VISIBLE);
                } else if (payChannel[i].equals("alipay")) {
                    findViewById(R.id.tv_ali_pay).setVisibility(View.VISIBLE);
                    findViewById(R.id.rb_alipay).setVisibility(View.VISIBLE);
                }
            }
        }
        // The usable badge count shown is the smaller of the user's badges and the good's
        // deduction limit; for example, 3 owned against a limit of 5 shows "可用3徽章".
        if (data.getIsBadgeBuy() == 1) {//可用
            isBadgeBuy = true;
            //可用 显示判断徽章的可用张数
            if (getUserInfo().getBadge() < data.getBadgeDeductionNumber()) {
                tvBadgeInfo.setText(String.format("可用%s%s", getUserInfo().getBadge(), "徽章"));
            } else {
                tvBadgeInfo.setText(String.format("可用%s%s", data.getBadgeDeductionNumber(), "徽章"));
            }
            tvBadgeInfo.setClickable(true);
            tvBadgeInfo.setTextColor(Color.parseColor("#FD394F"));
            tvBadgeInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出对话框
                    showBadgeDialog(data);
                }
            });
        } else {
            tvBadgeInfo.setText("不可用");
            tvBadgeInfo.setClickable(false);
            tvBadgeInfo.setTextColor(Color.parseColor("#FD394F"));
        }

        // The first total is sell price plus express fee with no badge discount; for example,
        // 99.50 + 10.00 shows ￥109.50.
        tvOrderPrice.setText(Tools.formatPrice(data.getGoodSellPrice().doubleValue()));
        tvGoodPriceTotal.setText(Tools.formatPrice(data.getGoodSellPrice().doubleValue()));
        tvYunFei.setText(Tools.formatPrice(data.getExpressFee()));
        //总额
        BigDecimal totalPrice = new BigDecimal(data.getGoodSellPrice().doubleValue());
        BigDecimal yunfeiPrice = new BigDecimal(data.getExpressFee());
        tvSubmitTotal.setText("￥" + new DecimalFormat("0.00").format(totalPrice.add(yunfeiPrice).doubleValue()));

        // Ends the loading prompt that initData started.
        promptDialog.dismiss();
    }

    /**
     * Returns the smaller of the user's badge count and the good's deduction limit; equal values
     * return the limit.
     */
    private int getBadgeNum(GoodInfoResult.DataDTO data) {
        if (getUserInfo().getBadge() < data.getBadgeDeductionNumber()) {
            return getUserInfo().getBadge();
        } else {
            return data.getBadgeDeductionNumber();
        }
    }

    /**
     * Number of badges applied to this order; 0 means none, and submit sends it as
     * badgeDiscountCount.
     */
    private int selectBadgeNumber = 0;
    /**
     * Discount text formatted to two decimals, written by the agree button and the amount
     * listener.
     */
    private String badgeResult;

    /**
     * Opens the badge picker, whose max and first amount are both getBadgeNum. Cancel sets the
     * count back to 0 and restores the available text and total. Agree takes the picker's amount,
     * shows the discount (for example 2 × 1.50 gives "-￥3.00") and recalculates the total.
     */
    private void showBadgeDialog(GoodInfoResult.DataDTO data) {
        Tools.hideSoftKeyboard(this);
        // Opening the dialog marks one badge as selected; the cancel and agree buttons and the
        // amount listener then set the final value.
        selectBadgeNumber = 1;
        customDialog = new CustomDialog.Builder(context)
                .view(R.layout.dialog_badge)
                .setWidthPX(ScreenUtils.getScreenWidth(context) - 200)
                .setHeightPX(ScreenUtils.getScreenWidth(context) - 200)
                .addViewOnclick(R.id.dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectBadgeNumber = 0;
                        tvBadgeInfo.setText(String.format("可用%s%s", getBadgeNum(data), "徽章"));
                        CalculateAmount(data);
                        customDialog.cancel();
                    }
                }).addViewOnclick(R.id.dialog_agree, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectBadgeNumber = ((AmountView) customDialog.findView(R.id.amview)).getAmount();
                        badgeResult = new DecimalFormat("0.00").format(selectBadgeNumber * data.getBadgeDiscountPrice().doubleValue());
                        tvBadgeInfo.setText("-￥" + badgeResult);
                        CalculateAmount(data);
                        customDialog.cancel();
                    }
                }).cancelTouchout(false)
                .setDialogAnim(R.style.Anim)
                .build();
        AmountView amountView = customDialog.findView(R.id.amview);
        // The picker's upper bound is the same minimum as getBadgeNum, so it cannot go above the
        // user's badges or the good's limit.
        amountView.setGoods_storage(getUserInfo().getBadge() < data.getBadgeDeductionNumber() ?
                getUserInfo().getBadge() : data.getBadgeDeductionNumber());
        amountView.setEditTextable(false);
        TextView tvBadgeHint = customDialog.findView(R.id.tv_badge_hint);
        TextView tvBadge = customDialog.findView(R.id.tv_badge);
        tvBadge.setText(String.format("使用%s抵扣", "徽章"));
        tvBadgeHint.setText("本次可抵扣金额为：￥"
                + new DecimalFormat("0.00").format(getBadgeNum(data)
                        * data.getBadgeDiscountPrice().doubleValue())
                + "\n兑换比例：1徽章=￥"
                + new DecimalFormat("0.00").format(data.getBadgeDiscountPrice()));
        // The first amount is set before the change listener is attached, so selectBadgeNumber
        // stays 1 until the user changes the amount or presses a button.
        amountView.setAmount(getBadgeNum(data));
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                selectBadgeNumber = amount;
                // Only the hint text is updated while the user adjusts the amount; tvBadgeInfo and
                // the total change only on agree or cancel.
                BigDecimal amountResult = new BigDecimal(amount * data.getBadgeDiscountPrice().doubleValue());
                badgeResult = new DecimalFormat("0.00").format(amountResult);
                tvBadgeHint.setText("本次可抵扣金额为：￥" + badgeResult
                        + "\n兑换比例：1徽章=￥"
                        + new DecimalFormat("0.00").format(data.getBadgeDiscountPrice()));
            }
        });
        customDialog.show();
    }

    private CustomDialog customDialog;

    /**
     * Total equals sell price plus express fee minus badge price times selectBadgeNumber; for
     * example, 99.50 + 10.00 − 2 × 1.50 gives ￥106.50, and with 0 badges it matches the total from
     * bindGoodInfo.
     */
    private void CalculateAmount(GoodInfoResult.DataDTO data) {
        //商品价格 + 运费 - 徽章抵扣
        BigDecimal totalPrice = new BigDecimal(data.getGoodSellPrice().doubleValue());
        BigDecimal yunfeiPrice = new BigDecimal(data.getExpressFee());
        BigDecimal badgePrice = new BigDecimal(data.getBadgeDiscountPrice().doubleValue() * selectBadgeNumber);
        tvSubmitTotal.setText("￥" + new DecimalFormat("0.00").format(totalPrice.add(yunfeiPrice).subtract(badgePrice).doubleValue()));

    }

    /**
     * Stores the address id that submit will send, shows the province and contact rows, brings the
     * detail text back to its normal colour, and shows the default marker only when isDefault is
     * 1.
     */
    public void setDefaultAdd(AddressResults.DataDTO data) {
        addressId = data.getAddressId();
        tvOrderProvince.setVisibility(View.VISIBLE);
        tvOrderNameMobile.setVisibility(View.VISIBLE);
        tvOrderProvince.setText(data.getProvince());
        tvOrderDetail.setText(data.getDetailed());
        tvOrderNameMobile.setText(data.getContacts() + "  " + data.getMobile());
        tvOrderDetail.setTextColor(getResources().getColor(R.color.little_black));
        ivDefaultAdd.setVisibility(data.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
    }

    public void getDefaulAddressError() {

    }

    /**
     * Only results for RESULT_SELECT_ADDRESS are handled. Code 555 takes the chosen addressId from
     * the extras and reloads that address. Code 556 clears addressId and requests with the empty
     * id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MyConstant.RESULT_SELECT_ADDRESS) {
            if (resultCode == 555) {
                addressId = data.getStringExtra("addressId");
                XLog.e("收到上一个页面提交回来的addressId" + addressId);
                getmPresenter().getAddressById(token, addressId);
            } else if (resultCode == 556) {
                XLog.e("用户地址列表为null 并点击了返回" + addressId);
                addressId = "";
                //刷新陈列表为空的样式
                getmPresenter().getAddressById(token, addressId);
            }

        }
        // The superclass handler still runs after the address handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
