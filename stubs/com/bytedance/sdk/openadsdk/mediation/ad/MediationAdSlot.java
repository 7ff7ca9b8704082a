// Stand-in for the ad SDK (an ad service, served by no registry here): no network; loads deliver a
// blank ad and showing it runs the listener callbacks in the order a real ad would.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        /** A blank ad has no sound to mute. */
        public Builder setMuted(boolean muted) {
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
