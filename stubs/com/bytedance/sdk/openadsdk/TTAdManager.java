// Stand-in for the ad SDK (an ad service, served by no registry here): no network; loads deliver a
// blank ad and showing it runs the listener callbacks in the order a real ad would.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
