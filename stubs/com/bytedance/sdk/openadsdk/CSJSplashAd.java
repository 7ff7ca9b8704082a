// Stand-in for the ad SDK (an ad service, served by no registry here): no network; loads deliver a
// blank ad and showing it runs the listener callbacks in the order a real ad would.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {
    /** How long the blank splash stays before it closes by itself. */
    public static final long SHOW_MILLIS = 3000;
    private final String codeId;
    private SplashAdListener listener;

    CSJSplashAd(String codeId) {
        this.codeId = codeId;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager(codeId);
    }

    /** Puts a blank view in the container, reports it shown, and closes it after SHOW_MILLIS. */
    public void showSplashView(ViewGroup container) {
        container.removeAllViews();
        container.addView(new View(container.getContext()));
        if (listener != null) {
            listener.onSplashAdShow(this);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener != null) {
                listener.onSplashAdClose(this, 1);
            }
        }, SHOW_MILLIS);
    }
}
