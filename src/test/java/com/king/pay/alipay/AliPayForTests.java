package com.king.pay.alipay;

/** Test code only: lets a test have the pay stand-in answer an Alipay payment as paid. */
public final class AliPayForTests {
    private AliPayForTests() {
    }

    public static void answerPaid(boolean paid) {
        AliPay.paid = paid;
    }
}
