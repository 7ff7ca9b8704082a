// Stand-in for the payment SDK (billing, served by no registry here): no payment can be made here, so every
// request is answered not paid (code -1, the payment failed).
package com.king.pay.wxpay;

public class WXPayResult {
    private final int code;

    WXPayResult(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }
}
