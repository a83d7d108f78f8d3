// Stand-in for the CSJ ad SDK's privacy controller (the ad service is not available here).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

public abstract class TTCustomController {
    public boolean isCanUseWifiState() { return true; }
    public String getMacAddress() { return null; }
    public boolean isCanUseWriteExternal() { return true; }
    public String getDevOaid() { return null; }
    public String getAndroidId() { return null; }
    public boolean isCanUsePermissionRecordAudio() { return true; }
    public boolean isCanUseAndroidId() { return true; }
    public IMediationPrivacyConfig getMediationPrivacyConfig() { return null; }
}
