// Stand-in for the GroMore mediation privacy config interface (the ad service is not available here).
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationPrivacyConfig {
    boolean isProgrammaticRecommend();
    boolean isLimitPersonalAds();
}
