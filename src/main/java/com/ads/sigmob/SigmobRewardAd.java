package com.ads.sigmob;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;
import com.tormenix.lczhh.RewardVideoManager;
import com.tormenix.lczhh.config.AdConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.cocos2dx.javascript.AppActivity;

/**
 * All state is static: one reward ad, request and activity for the whole app. Load success only
 * tells JS that an ad is ready, and showing waits for a call to showRewardAd.
 */
public class SigmobRewardAd {
    private static WMRewardAdRequest rewardRequest;
    private static WMRewardAd rewardAd;

    private static Activity activity;
    private static boolean pendingShow = true;
    /**
     * Set to 1 or 0 by onVideoRewarded and sent to JS when the ad closes, then reset to 0, so an ad
     * closed before its reward reports 0.
     */
    private static int rewardResult = 0;
    private static String rewardCodeId = "";
    private static String logTag = "Sigmob_reward";
    private static JSONObject ecpmParams = new JSONObject();

    /**
     * Needs rewardRequest and activity from initAndLoad. Each call replaces the shared ad object.
     */
    public static void loadRewardAd() {
        rewardAd = new WMRewardAd(activity, rewardRequest);


        rewardAd.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {

                AppActivity.rewardLoadSuccess("sigmob");

            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                Log.e(logTag,"开始播放了");
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
                Log.e(logTag,String.valueOf(adInfo));
            }
            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                Log.e(logTag,"点击了广告");
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                Log.e(logTag,"广告关闭了");
                // JS gets the result as the string "1" or "0"; without a reward callback it is 0.
                AppActivity.callJsRewardFunction(String.valueOf(rewardResult));
                rewardResult = 0;
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo rewardInfo) {
                rewardResult = rewardInfo.isReward()?1:0;
                // ecpmParams is one shared object, and each reward overwrites these keys before it
                // is passed to JS.
                ecpmParams.put("transId",rewardInfo.getTrans_id());
                ecpmParams.put("ecpm",adInfo.geteCPM());
                ecpmParams.put("SdkName",adInfo.getNetworkName());
                ecpmParams.put("video_type",adInfo.getAdType());
                ecpmParams.put("sdk_type","sigmob");
                AppActivity.callJsEcpmFunction(ecpmParams);
            }

            @Override
            public void onVideoAdLoadError(WindMillError windMillError, String placementId) {
                Log.e(logTag,"报错了，错误码1："+windMillError.getErrorCode()+"，错误信息："+windMillError.getMessage()+"，广告位id："+rewardCodeId);
                // When the channel is sigmob and both app id and reward id are set, loading is
                // handed to RewardVideoManager. Otherwise JS is reset and gets "0" as a failed
                // result.
                if (Objects.equals(AdConfig.getChannel(), "sigmob") && AdConfig.getAppId()!=null &&!"".equals(AdConfig.getAppId()) && AdConfig.getRewardAdId()!=null &&!"".equals(AdConfig.getRewardAdId())){
                    RewardVideoManager.init(activity);
                }else {
                    AppActivity.callJsRewardInit();
                    AppActivity.callJsRewardFunction("0");
                }
            }

            @Override
            public void onVideoAdPlayError(WindMillError windMillError, String placementId) {
                Log.e(logTag,"报错了，错误码2："+windMillError.getErrorCode()+"，错误信息："+windMillError.getMessage()+"，广告位id："+rewardCodeId);
            }
        });
        if (rewardAd != null) {
            rewardAd.loadAd();
        }
    }



    public static void initAndLoad(Activity activityContext) {
        rewardCodeId = AdConfig.getSigmobRewardAdId(); // 激励视频广告位id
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
        rewardRequest = new WMRewardAdRequest(rewardCodeId, user_id, options);

        loadRewardAd();
    }


    public static void showRewardAd() {
        try {
            if (rewardAd!= null && rewardAd.isReady()) {
                Map<String, String> extra = new HashMap<>();
                Log.e("GroMore", "开始播放广告");
                // JS is told to reset its reward state before playback begins.
                AppActivity.callJsRewardInit();
                rewardAd.show(activity, extra);
            } else {
                Log.e("GroMore", "没有加载成功！"+activity);
                rewardResult = 0;
                if (activity == null) {
                    activity = AppActivity.AppActivityThis;
                }
                // 没有加载成功就执行一次加载的代码
                initAndLoad(activity);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
