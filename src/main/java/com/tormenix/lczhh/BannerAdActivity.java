/*
 * Loads one banner express ad through the ad SDK and puts its view into a layout that the caller
 * passes in. loadBanner saves the container in a static field, builds a 300x75 slot and starts an
 * asynchronous load. The load callback keeps the first ad returned and calls showBanner, which
 * attaches listeners and replaces the container's children with the ad view. All state is held in
 * static fields, so a later load replaces the ad and container of an earlier one. The dislike
 * callback receives the activity captured by the most recent onCreate.
 */
package com.tormenix.lczhh;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.analytics.tracker.EventTracker;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.tormenix.lczhh.config.DeviceUtils;

import java.util.List;

public class BannerAdActivity extends Activity {

    private static TTAdNative adNative;
    private static TTNativeExpressAd expressAd;
    private static String orderNo;
    private static RelativeLayout container;
    private static Activity activity;

    public static void loadBanner(Activity activity1, String codeId, RelativeLayout container) {

        // The container is saved before the load starts because the ad arrives later in a callback
        // that can reach it only through static state.
        BannerAdActivity.container = container;
        adNative = TTAdSdk.getAdManager().createAdNative(activity1);

        EventTracker eventTracker = new EventTracker();
        eventTracker.track("order_no", orderNo);

        // DeviceUtils.dpToPx is given 300 and 75, so the requested image area has a 4:1
        // width-to-height ratio.
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(
                        DeviceUtils.dpToPx(activity1, 300.0F),
                        DeviceUtils.dpToPx(activity1, 75.0F)
                )
                .setMediationAdSlot(new MediationAdSlot.Builder().build())
                .build();
        adNative.loadBannerExpressAd(mAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("GroMore", "Callback --> onError: 就是报错了,Code:" + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> pAds) {
                // Only the first ad in the list is used. A null or empty list leaves any earlier
                // expressAd in place and does not call showBanner.
                if (pAds != null && pAds.size() > 0) {
                    Log.i("GroMore", "banner load success");
                    expressAd = pAds.get(0);
                    showBanner();
                } else {
                    Log.i("GroMore", "banner load success, but list is null");
                }

            }
        });

    }

    /**
     * Attaches the interaction and dislike callbacks before taking the ad view, then replaces
     * whatever the container holds. If no ad has loaded yet, it only logs.
     */
    private static void showBanner() {
        if (null != expressAd) {
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.d("GroMore", "banner clicked");

                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.d("GroMore", "banner showed");

                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d("GroMore", "banner renderFail, errCode" + code + ", errMsg: " + msg);

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.d("GroMore", "banner render success");
                }
            });

            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int option, String val, boolean enforce) {
                    Log.d("GroMore", "banner closed");

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });

            View expressAdView = expressAd.getExpressAdView();


            if (null != expressAdView && null != container) {
                // Clearing the container first stops repeated loads from stacking several banners
                // in it.
                container.removeAllViews();
                container.addView(expressAdView);
            }
        } else {
            Log.d("GroMore", "请先加载广告或等待广告加载完毕后再展示广告");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }
}
