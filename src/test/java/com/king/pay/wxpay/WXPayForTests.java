package com.king.pay.wxpay;

/** Test code only: lets a test have the pay stand-in answer a WeChat payment as paid. */
public final class WXPayForTests {
    private WXPayForTests() {
    }

    public static void answerPaid(boolean paid) {
        WXPay.answer = paid ? 0 : -1;
    }
}
