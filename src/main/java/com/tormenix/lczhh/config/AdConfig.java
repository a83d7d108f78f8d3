package com.tormenix.lczhh.config;

import com.a.a.e_2;

/**
 * Ad ids from the game's config JSON. loadConfig and loadRewardConfig store into static fields, so
 * every caller reads the last config handed in; a missing key reads as null.
 */
public class AdConfig {

    private static String channel;
    // Gromore广告
    private static String appId;
    private static String bannerId;
    private static String splashId;
    private static String feedId;
    private static String fullScreenId;
    private static String rewardId;
    // sigmob广告
    private static String sigmobAppId;
    private static String sigmobRewardId;
    private static String sigmobInterstitialId;
    private static String sigmobSplashId;
    // 激励请求
    private static String rewardAdType;
    private static String userId;
    private static String orderNo;

    public void loadConfig(e_2 json) {
        channel = json.c("channel");
        appId = json.c("app_id");
        bannerId = json.c("banner_id");
        splashId = json.c("splash_id");
        feedId = json.c("feed_id");
        fullScreenId = json.c("full_screen_id");
        rewardId = json.c("reward_id");
        sigmobAppId = json.c("sigmob_app_id");
        sigmobRewardId = json.c("sigmob_reward_id");
        sigmobInterstitialId = json.c("sigmob_interstitial_id");
        sigmobSplashId = json.c("sigmob_splash_id");
    }

    public void loadRewardConfig(e_2 json) {
        rewardAdType = json.c("reward_ad_type");
        userId = json.c("user_id");
        orderNo = json.c("order_no");
    }

    public static String getChannel() {
        return channel;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getGroMoreAppId() {
        return appId;
    }

    public static String getBannerId() {
        return bannerId;
    }

    public static String getSplashId() {
        return splashId;
    }

    public static String getFeedAdId() {
        return feedId;
    }

    public static String getFullScreenId() {
        return fullScreenId;
    }

    public static String getInterstitialAdId() {
        return fullScreenId;
    }

    public static String getRewardAdId() {
        return rewardId;
    }

    public static String getGroMoreRewardId() {
        return rewardId;
    }

    public static String getSigmobAppId() {
        return sigmobAppId;
    }

    public static String getSigmobRewardId() {
        return sigmobRewardId;
    }

    public static String getSigmobRewardAdId() {
        return sigmobRewardId;
    }

    public static String getSigmobInterstitialId() {
        return sigmobInterstitialId;
    }

    public static String getSigmobInterstitialAdId() {
        return sigmobInterstitialId;
    }

    public static String getSigmobSplashAdId() {
        return sigmobSplashId;
    }

    public static String getRewardAdType() {
        return rewardAdType;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getOrderNo() {
        return orderNo;
    }

    public static void setOrderNo(String no) {
        orderNo = no;
    }
}
