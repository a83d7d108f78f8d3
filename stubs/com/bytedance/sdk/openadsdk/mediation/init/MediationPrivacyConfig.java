// Stand-in for the GroMore mediation privacy config (the ad service is not available here).
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig implements IMediationPrivacyConfig {
    @Override
    public boolean isProgrammaticRecommend() { return false; }

    @Override
    public boolean isLimitPersonalAds() { return false; }
}
