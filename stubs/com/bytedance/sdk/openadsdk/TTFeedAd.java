// Stand-in for the ad SDK (an ad service, served by no registry here): no network; loads deliver a
// blank ad and showing it runs the listener callbacks in the order a real ad would.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTFeedAd {
    private final String codeId;
    private final View adView;
    private MediationExpressRenderListener listener;

    TTFeedAd(Context context, String codeId) {
        this.codeId = codeId;
        this.adView = new View(context);
    }

    public void uploadDislikeEvent(String event) {
    }

    public MediationNativeManager getMediationManager() {
        return new MediationNativeManager(codeId);
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.listener = listener;
    }

    /** Renders the blank view at once. */
    public void render() {
        if (listener != null) {
            listener.onRenderSuccess(adView, 0, 0, true);
            listener.onAdShow();
        }
    }

    public View getAdView() {
        return adView;
    }
}
