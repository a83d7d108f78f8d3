// Stand-in for the Sigmob WindMill SDK's interstitial ad (the ad service is not available here).
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.Map;

/**
 * Unlike the WindMill SDK, loadAd fetches nothing and succeeds at once when the SDK is started and
 * a placement id is set; show fires start, end and close together.
 */
public class WMInterstitialAd {
    private final String placementId;
    private WMInterstitialAdListener listener;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        placementId = request == null ? null : request.placementId;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) { this.listener = listener; }

    public void loadAd() {
        if (!WindMillAd.sharedAds().isStarted()) {
            listener.onInterstitialAdLoadError(new WindMillError(600100, "sdk not started"), placementId);
        } else if (placementId == null || placementId.isEmpty()) {
            listener.onInterstitialAdLoadError(new WindMillError(600101, "placement id empty"), placementId);
        } else {
            ready = true;
            listener.onInterstitialAdLoadSuccess(placementId);
        }
    }

    public boolean isReady() { return ready; }

    public void show(Activity activity, Map<String, String> options) {
        if (!ready) {
            listener.onInterstitialAdPlayError(new WindMillError(600102, "ad not ready"), placementId);
            return;
        }
        ready = false;
        AdInfo info = new AdInfo(2);
        listener.onInterstitialAdPlayStart(info);
        listener.onInterstitialAdPlayEnd(info);
        listener.onInterstitialAdClosed(info);
    }
}
