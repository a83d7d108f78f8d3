// Stand-in for the GroMore eCPM info of a shown ad (the ad service is not available here).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdEcpmInfo {
    String getSdkName();
    String getEcpm();
}
