// Stand-in for the GroMore mediation slot options (the ad service is not available here).
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    private boolean muted, bidNotify, useSurfaceView;
    private float volume;
    private final Map<String, Object> extras = new HashMap<>();

    private MediationAdSlot() {}

    public static class Builder {
        private final MediationAdSlot s = new MediationAdSlot();

        public Builder setMuted(boolean muted) { s.muted = muted; return this; }
        public Builder setVolume(float volume) { s.volume = volume; return this; }
        public Builder setBidNotify(boolean bidNotify) { s.bidNotify = bidNotify; return this; }
        public Builder setUseSurfaceView(boolean use) { s.useSurfaceView = use; return this; }
        public Builder setExtraObject(String key, Object value) { s.extras.put(key, value); return this; }
        public MediationAdSlot build() { return s; }
    }
}
