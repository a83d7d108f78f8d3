/*
 * Hosts a splash ad for the whole screen. onCreate sets the layout and stores the container and
 * the activity in static fields. It then reads the slot id from the "splash_ad_id" intent extra,
 * creates the loader and calls loadSplash. loadSplash requests an ad sized to the container, and
 * on success passes it to showSplash, which registers close handling and puts the ad view into the
 * container.
 */
package com.tormenix.lczhh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tormenix.lczhh.config.DeviceUtils;

/**
 * Full-screen splash ad host; it finishes itself when the ad fails to load or render, or closes.
 */
public class SplashActivity extends Activity {


    @SuppressLint("StaticFieldLeak")
    private static Activity splashActivity;
    private static FrameLayout splashContainer;

    // 当前开屏广告id
    private static String splashAdId = "";
    // 穿山甲的接口
    private static TTAdNative adNative;


    public static void loadSplash() {

        Log.i("jswrapper", "到这里了21212111222" + splashContainer);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(splashAdId)
                .setImageAcceptedSize(splashContainer.getWidth(), splashContainer.getHeight())
                .build();
            adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                @Override
                public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                    Log.i("jswrapper", "加载成功，将广告展示出来");
                    showSplash(csjSplashAd);
                }
                @Override
                public void onSplashLoadFail(CSJAdError csjAdError) {
                    Log.d("jswrapper", "splash load fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                    // Each failure path clears the container before finishing, so no partial ad
                    // view remains.
                    splashContainer.removeAllViews();
                    splashActivity.finish();
                }
                // Nothing is needed here because the view is already added in showSplash when the
                // load succeeds.
                @Override
                public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

                }

                @Override
                public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                    splashContainer.removeAllViews();
                    splashActivity.finish();
                }
            }, 3500);

    }

    public static void showSplash(CSJSplashAd csjSplashAd){
        // The listener is set before the view is added, so a close during display reaches
        // onSplashAdClose.
        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.i("jswrapper", "加载并展示成功");
            }
            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                splashContainer.removeAllViews();
                splashActivity.finish();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.i("jswrapper", "点击了开屏广告");
            }

        });
        Log.i("jswrapper", "来吧，展示");
        View splashView = csjSplashAd.getSplashView();
        // addView throws if the view already has a parent, so the view is passed to
        // DeviceUtils.removeFromParent first.
        DeviceUtils.removeFromParent(splashView);
        splashContainer.removeAllViews();
        splashContainer.addView(splashView);


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_d);
        splashContainer = findViewById(R.id.splash_container);
        splashActivity = this;
        Intent intent = getIntent();
        // If the extra is missing, getStringExtra returns null and that replaces the "" default as
        // the slot id.
        splashAdId = intent.getStringExtra("splash_ad_id");
        adNative = TTAdSdk.getAdManager().createAdNative(this);
        loadSplash();
    }

}
