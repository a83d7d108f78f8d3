// Stand-in for the Sigmob WindMill SDK's ad info (the ad service is not available here).
package com.windmill.sdk.models;

public class AdInfo {
    private final int adType;

    public AdInfo(int adType) { this.adType = adType; }

    public String geteCPM() { return "0"; }

    public String getNetworkName() { return "sigmob"; }

    public int getAdType() { return adType; }
}
