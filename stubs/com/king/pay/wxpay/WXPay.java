// Stand-in for the payment SDK (billing, served by no registry here): no payment can be made here, so every
// request is answered not paid (code -1), on the main thread. The answer is package-private so that only
// test code placed in this package can change it.
package com.king.pay.wxpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WXPay {
    static int answer = -1;
    private OnPayListener listener;

    public interface OnPayListener {
        void onPayResult(WXPayResult result);
    }

    public WXPay(Context context) {
    }

    public void setOnPayListener(OnPayListener listener) {
        this.listener = listener;
    }

    public void sendReq(WXPayReq req) {
        final int code = answer;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPayResult(new WXPayResult(code));
            }
        });
    }
}
