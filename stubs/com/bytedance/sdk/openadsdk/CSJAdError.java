// Stand-in for the ad SDK (an ad service, served by no registry here): no network; loads deliver a
// blank ad and showing it runs the listener callbacks in the order a real ad would.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final String msg;

    public CSJAdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
