// Stand-in for the CSJ ad SDK's ad loader (the ad service is not available here).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final String TAG = "TTAdNative";
    /** True makes each loaded splash ad fail to render (only a test sets it). */
    public static boolean splashRenderFails;
    private final Context context;

    public interface NativeExpressAdListener {
        void onError(int code, String msg);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);
        void onSplashLoadFail(CSJAdError error);
        void onSplashRenderSuccess(CSJSplashAd ad);
        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Every load here answers on the caller's thread before returning, with a blank View as the ad
     * content. The real SDK fetches ads over the network and calls back later.
     */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        CSJAdError e = check(slot);
        if (e != null) listener.onError(e.getCode(), e.getMsg());
        else listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(new View(context))));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        CSJAdError e = check(slot);
        if (e != null) {
            listener.onError(e.getCode(), e.getMsg());
            return;
        }
        List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
            ads.add(new TTFeedAd(new View(context), slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight()));
        }
        listener.onFeedAdLoad(ads);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        CSJAdError e = check(slot);
        if (e != null) {
            listener.onError(e.getCode(), e.getMsg());
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached();
        listener.onFullScreenVideoCached(ad);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        CSJAdError e = check(slot);
        if (e != null) {
            listener.onError(e.getCode(), e.getMsg());
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached();
        listener.onRewardVideoCached(ad);
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        CSJAdError e = check(slot);
        if (e != null) {
            listener.onSplashLoadFail(e);
            return;
        }
        CSJSplashAd ad = new CSJSplashAd(new View(context));
        listener.onSplashLoadSuccess(ad);
        if (splashRenderFails) listener.onSplashRenderFail(ad, new CSJAdError(40003, "render fail"));
        else listener.onSplashRenderSuccess(ad);
    }

    /**
     * Codes 40001 and 40002 are fixed by this stub, whose only checks are a started SDK and a
     * non-empty code id.
     */
    private static CSJAdError check(AdSlot slot) {
        CSJAdError e = null;
        if (!TTAdSdk.isStarted()) e = new CSJAdError(40001, "sdk not started");
        else if (slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty()) e = new CSJAdError(40002, "code id empty");
        if (e != null) Log.w(TAG, "load failed: " + e.getMsg());
        return e;
    }
}
