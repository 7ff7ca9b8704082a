// Stand-in for the payment SDK (billing, served by no registry here): no payment can be made here, so every
// request is answered not paid.
package com.king.pay.alipay;

public class AliPayResult {
    private final boolean success;

    AliPayResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
