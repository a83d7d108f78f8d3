// Stand-in for the CSJ ad SDK's ad event listener (the ad service is not available here).
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTAdInteractionListener {
    void onAdEvent(int event, Map<String, Object> map);
}
