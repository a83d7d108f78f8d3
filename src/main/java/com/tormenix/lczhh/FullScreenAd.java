/*
 * Keeps at most one loaded full-screen video ad in a static slot and shows it on request.
 * showFullScreenAd either takes and shows the ad it holds or, when it holds none, calls initAd.
 * initAd creates the ad loader, reads the interstitial slot id from AdConfig and starts loadAd.
 * The load callbacks store the ad. The cached callback also attaches the interaction listener,
 * whose onAdShow asks AppActivity to load the next ad. So a call made with nothing loaded only
 * starts a load; the ad appears on a later call.
 */
package com.tormenix.lczhh;

import android.app.Activity;
import android.util.Log;

import com.analytics.tracker.EventTracker;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.tormenix.lczhh.config.AdConfig;

import org.cocos2dx.javascript.AppActivity;

public class FullScreenAd {


    private static int retryCount;
    private static TTFullScreenVideoAd fullScreenAd;
    private static String codeId;
    private static Activity activity;
    private static EventTracker eventTracker;
    private static String logTag = "FullAd";
    private static int failCount;
    private static boolean needsReload;
    private static TTAdNative adNative;

    static {
        // Starting values: an empty codeId and needsReload true. initAd overwrites codeId before
        // any load is made.
        eventTracker = new EventTracker();
        codeId = "";
        failCount = 0;
        needsReload = true;
    }

    public static void showFullScreenAd() {
        if (fullScreenAd != null) {
            needsReload = false;
            // Cleared before showing, so a repeat call never shows the same one-shot ad again; the
            // reload started in onAdShow stores the next one.
            TTFullScreenVideoAd ad = fullScreenAd;
            fullScreenAd = null;
            ad.showFullScreenVideoAd(activity);

        } else {
            // The first call can arrive before initAd has been given an activity. In that case
            // AppActivity.AppActivityThis is used as the host.
            if (activity == null) {
                activity = AppActivity.AppActivityThis;
            }
            initAd(activity);

        }
    }

    public static void initAd(Activity activity1) {
        activity = activity1;
        adNative = TTAdSdk.getAdManager().createAdNative(activity1); //创建TTAdNative对象
        codeId = AdConfig.getInterstitialAdId();
        loadAd();
    }

    /**
     * Registers the listener on the ad held in fullScreenAd, so it has to run after that field is
     * set, as onFullScreenVideoCached does.
     */
    public static void setAdListener(TTFullScreenVideoAd ad) {
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(logTag, "InterstitialFull onAdShow");
                // Loading the next ad starts as soon as this one appears, so an ad can be ready by
                // the next show call.
                AppActivity.loadFullScreenAd();
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(logTag, "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.d(logTag, "InterstitialFull onAdClose");
            }

            @Override
            public void onVideoComplete() {
                Log.d(logTag, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(logTag, "InterstitialFull onSkippedVideo");
            }
        });
    }


    private static void loadAd() {

        // The orientation value 1, muted playback and volume 0.7 are fixed for every request.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).setVolume(0.7f).setBidNotify(true).build())
                .build();


        //请求广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                needsReload = false;
                Log.d(logTag, "InterstitialFull onError code = " + code + " msg = " + message);
            }


            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(logTag, "InterstitialFull onFullScreenVideoLoaded");
                // The ad is stored as soon as it loads but without a listener. The listener is
                // attached only when the cached callback with an ad arrives.
                fullScreenAd = ad;
            }


            @Override
            public void onFullScreenVideoCached() {
                Log.d(logTag, "InterstitialFull onFullScreenVideoCached");
            }


            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d(logTag, "InterstitialFull onFullScreenVideoCached");
                fullScreenAd = ad;
                setAdListener(ad);
            }
        });
    }
}
