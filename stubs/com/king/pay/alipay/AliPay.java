// Stand-in for the payment SDK (billing, served by no registry here): no payment can be made here, so every
// request is answered not paid, on the main thread. The answer is package-private so that only test code
// placed in this package can change it.
package com.king.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AliPay {
    static boolean paid = false;
    private OnPayListener listener;

    public interface OnPayListener {
        void onPayResult(AliPayResult result);
    }

    public AliPay(Activity activity) {
    }

    public void setOnPayListener(OnPayListener listener) {
        this.listener = listener;
    }

    public void sendReq(String orderInfo) {
        final boolean answer = paid;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPayResult(new AliPayResult(answer));
            }
        });
    }
}
