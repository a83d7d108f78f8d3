// Stand-in for the GroMore reward ad manager (the ad service is not available here).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationRewardManager {
    boolean isReady();
    MediationAdEcpmInfo getShowEcpm();
}
