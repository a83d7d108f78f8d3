// Stand-in for the Sigmob WindMill SDK's reward video ad (the ad service is not available here).
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.Map;

/**
 * Unlike the WindMill SDK, loadAd fetches nothing and show plays no video: start, end, reward and
 * close callbacks fire at once, with closeEarly dropping end and reward.
 */
public class WMRewardAd {
    /** The viewer's part: true closes each ad before its reward is earned (only a test sets it). */
    public static boolean closeEarly;
    private final String placementId;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        placementId = request == null ? null : request.placementId;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) { this.listener = listener; }

    public void loadAd() {
        if (!WindMillAd.sharedAds().isStarted()) {
            listener.onVideoAdLoadError(new WindMillError(600100, "sdk not started"), placementId);
        } else if (placementId == null || placementId.isEmpty()) {
            listener.onVideoAdLoadError(new WindMillError(600101, "placement id empty"), placementId);
        } else {
            ready = true;
            listener.onVideoAdLoadSuccess(placementId);
        }
    }

    public boolean isReady() { return ready; }

    public void show(Activity activity, Map<String, String> options) {
        if (!ready) {
            listener.onVideoAdPlayError(new WindMillError(600102, "ad not ready"), placementId);
            return;
        }
        ready = false;
        AdInfo info = new AdInfo(1);
        listener.onVideoAdPlayStart(info);
        if (!closeEarly) {
            listener.onVideoAdPlayEnd(info);
            listener.onVideoRewarded(info, new WMRewardInfo());
        }
        listener.onVideoAdClosed(info);
    }
}
