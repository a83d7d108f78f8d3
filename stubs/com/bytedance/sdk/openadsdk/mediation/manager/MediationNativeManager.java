// Stand-in for the GroMore native ad manager (the ad service is not available here).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager {
    boolean isExpress();
}
