// Stand-in for the payment SDK (billing, served by no registry here): no payment can be made here, so every
// request is answered not paid, on the main thread.
package com.king.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AliPay {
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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPayResult(new AliPayResult(false));
            }
        });
    }
}
