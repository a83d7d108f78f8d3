// Stand-in for the GroMore mediation slot options (the ad service is not available here).
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    private MediationAdSlot() {}

    public static class Builder {
        private final MediationAdSlot s = new MediationAdSlot();

        public Builder setMuted(boolean muted) { return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setBidNotify(boolean bidNotify) { return this; }
        public Builder setUseSurfaceView(boolean use) { return this; }
        public Builder setExtraObject(String key, Object value) { return this; }
        public MediationAdSlot build() { return s; }
    }
}
