// Stand-in for the Sigmob WindMill SDK's reward result (the ad service is not available here).
package com.windmill.sdk.reward;

import java.util.UUID;

public class WMRewardInfo {
    private final String transId = UUID.randomUUID().toString();

    WMRewardInfo() {}

    public boolean isReward() { return true; }

    public String getTrans_id() { return transId; }
}
