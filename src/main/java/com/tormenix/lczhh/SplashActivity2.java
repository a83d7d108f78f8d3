/*
 * Loads a splash ad through the ad SDK into a RelativeLayout supplied by the caller and shows it
 * there. loadSplash keeps the container and loader in static fields and requests an ad sized to
 * the container, with a 3500 ms timeout. On success it calls showSplash, which sets close handling
 * and puts the ad view into the container. A load failure and an ad close both empty the
 * container.
 */
package com.tormenix.lczhh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tormenix.lczhh.config.DeviceUtils;

public class SplashActivity2 extends Activity {

    @SuppressLint("StaticFieldLeak")
    private static Activity hostActivity;
    private static RelativeLayout container;
    private static TTAdNative adNative;
    @SuppressLint("StaticFieldLeak")
    private static String codeId = "";

    public static void loadSplash(Activity activity, String codeID, RelativeLayout relativeLayout) {
        Log.i("SplashAd", "进入开屏广告加载");
        container = relativeLayout;
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        codeId = codeID;
        // The size comes from the container's current width and height, so the layout must already
        // be measured; before layout both values are 0.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(container.getWidth(), container.getHeight()).build();
        // 超时3.5s
        int AD_TIME_OUT = 3500;
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {

            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.i("SplashAd", "加载成功，将广告展示出来");
                showSplash(ad);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d("SplashAd", "splash load fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                // Emptying the container on failure leaves no leftover views in the caller's
                // layout.
                container.removeAllViews();
            }

        }, AD_TIME_OUT);
    }

    public static void showSplash(CSJSplashAd ad) {
        // The listener is set before the view is added, so a close at any point clears the
        // container.
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.i("SplashAd", "加载并展示成功");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.i("SplashAd", "点击了开屏广告");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                // A close of any closeType removes the ad view.
                container.removeAllViews();
            }

        });
        Log.i("SplashAd", "来吧，展示");
        View view = ad.getSplashView();
        // Android throws when a view that already has a parent is added, so the view is detached
        // first; the container is then emptied so the ad view is its only child.
        DeviceUtils.removeFromParent(view);
        container.removeAllViews();
        container.addView(view);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps a static reference to the current instance, replaced on each create.
        hostActivity = this;
    }

}
