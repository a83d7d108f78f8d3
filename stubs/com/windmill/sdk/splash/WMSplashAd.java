// Stand-in for the Sigmob WindMill SDK's splash ad (the ad service is not available here).
package com.windmill.sdk.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/**
 * Unlike the WindMill SDK, nothing is fetched: a blank view fills the container, the load and
 * present callbacks fire at once, and tapping the view closes it.
 */
public class WMSplashAd {
    private final Activity activity;
    private final String placementId;
    private final WMSplashAdListener listener;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.activity = activity;
        this.placementId = request == null ? null : request.placementId;
        this.listener = listener;
    }

    public void loadAdAndShow(final ViewGroup container) {
        if (!WindMillAd.sharedAds().isStarted()) {
            listener.onSplashAdFailToLoad(new WindMillError(600100, "sdk not started"), placementId);
            return;
        }
        if (placementId == null || placementId.isEmpty()) {
            listener.onSplashAdFailToLoad(new WindMillError(600101, "placement id empty"), placementId);
            return;
        }
        final AdInfo info = new AdInfo(3);
        final View adView = new View(activity);
        // A click on the blank view acts as the skip button.
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(adView);
                listener.onSplashClosed(info, null);
            }
        });
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onSplashAdSuccessLoad(placementId);
        listener.onSplashAdSuccessPresent(info);
    }
}
