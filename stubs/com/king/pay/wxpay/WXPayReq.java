// Stand-in for the payment SDK (billing, served by no registry here): no payment can be made here, so every
// request is answered not paid. This is the prepay data a request carries.
package com.king.pay.wxpay;

public class WXPayReq {
    private String appId;
    private String nonceStr;
    private String packageValue;
    private String partnerId;
    private String sign;
    private String prepayId;
    private String timestamp;

    public WXPayReq setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public WXPayReq setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
        return this;
    }

    public WXPayReq setPackageValue(String packageValue) {
        this.packageValue = packageValue;
        return this;
    }

    public WXPayReq setPartnerId(String partnerId) {
        this.partnerId = partnerId;
        return this;
    }

    public WXPayReq setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public WXPayReq setPrepayId(String prepayId) {
        this.prepayId = prepayId;
        return this;
    }

    public WXPayReq setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
