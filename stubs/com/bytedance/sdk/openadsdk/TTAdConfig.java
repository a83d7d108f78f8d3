// Stand-in for the CSJ ad SDK's init config (the ad service is not available here).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String appId;

    private TTAdConfig() {}

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final TTAdConfig c = new TTAdConfig();

        public Builder appId(String appId) { c.appId = appId; return this; }
        public Builder useMediation(boolean v) { return this; }
        public Builder allowShowNotify(boolean v) { return this; }
        public Builder customController(TTCustomController v) { return this; }
        public Builder debug(boolean v) { return this; }
        public TTAdConfig build() { return c; }
    }
}
