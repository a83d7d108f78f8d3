package com.ads.sigmob;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;
import com.tormenix.lczhh.config.AdConfig;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

/**
 * Ad object, activity and pending flag are static and shared by every instance. Each instance only
 * carries the code id and request for one load.
 */
public class SigmobInterstitialAd {
    private static WMInterstitialAd interstitialAd;

    private static Activity activity;
    /**
     * This is set when a show is asked for before an ad is ready. A later load success then shows
     * the ad by itself. A close clears it.
     */
    private static boolean pendingShow = false;
    private static int showResult = 0;
    private String adCodeId = ""; // 插屏广告位id
    private String logTag = "Sigmob_reward";
    private WMInterstitialAdRequest adRequest;
    private static JSONObject ecpmParams = new JSONObject();
    public static void showInterstitial() {
        try {
            if (interstitialAd != null && interstitialAd.isReady()) {
                Map<String, String> extra = new HashMap<>();
                Log.e("GroMore", "开始播放广告");
                // Records 1 when show was called on a ready ad, and 0 when a load had to be
                // started instead.
                showResult = 1;
                interstitialAd.show(activity, extra);
            } else {
                Log.e("GroMore", "没有加载成功！");
                pendingShow = true;
                showResult = 0;
                // If no activity was stored by an earlier initAndLoad, the game's main activity is
                // used.
                if (activity == null) {
                    activity = AppActivity.AppActivityThis;
                }
                // 没有加载成功就执行一次加载的代码
                new SigmobInterstitialAd().initAndLoad(activity);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void loadInterstitial() {
        // The request comes from adRequest, so initAndLoad must have run first. Every call
        // replaces the shared ad object.
        interstitialAd = new WMInterstitialAd(activity, adRequest);
        interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {
                // 广告点击回调
                Log.e(logTag, "点击了广告");
            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
                // 广告被关闭了，adInfo有广告的具体信息
                Log.e(logTag, "广告关闭了");
                // Clearing the flag keeps later loads from showing an ad that nobody requested.
                pendingShow = false;
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, String s) {
                Log.e(logTag,"报错了，错误码："+windMillError.getErrorCode()+"，错误信息："+windMillError.getMessage()+"，广告位id："+adCodeId);
            }

            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                Log.e(logTag,"快快快快快快快");
                // This calls showInterstitial again. If the ad still isn't ready, another load
                // starts, and each success retries while pendingShow stays true.
                if (pendingShow)
                {
                    Log.e(logTag,"快点播放啊");
                    showInterstitial();
                }
            }

        @Override
        public void onInterstitialAdPlayEnd(AdInfo adInfo) {
            /**
             * 播放结束回调
             * */
            Log.e(logTag,"获取ecpm：==========="+adInfo.geteCPM());
        }

        @Override
        public void onInterstitialAdPlayError(WindMillError error, String adId) {
            /**
             *
             * 播放广告失败回调
             * */
            Log.e(logTag,"报错了，错误码："+error.getErrorCode()+"，错误信息："+error.getMessage()+"，广告位id："+adCodeId);

        }

        @Override
        public void onInterstitialAdPlayStart(AdInfo adInfo) {
            /**
             * 播放广告开始回调
             * */
            Log.e(logTag,"获取ecpm：==========="+adInfo.geteCPM());

        }
        });
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    public void initAndLoad(Activity activityContext) {
        adCodeId = AdConfig.getSigmobInterstitialAdId(); // 插屏广告位id
        activity = activityContext;

        // 配置请求参数
        Map<String, Object> options = new HashMap<>();
        String user_id = "";
        if (AdConfig.getUserId()!=null &&!"".equals(AdConfig.getUserId())){
            user_id = AdConfig.getUserId();
            options.put("user_id", user_id);
        }
        if (AdConfig.getOrderNo()!=null &&!"".equals(AdConfig.getOrderNo())){
            options.put("order_no", AdConfig.getOrderNo());
        }
        adRequest = new WMInterstitialAdRequest(adCodeId, user_id, options);

        // 请求插屏
        loadInterstitial();
    }
}
