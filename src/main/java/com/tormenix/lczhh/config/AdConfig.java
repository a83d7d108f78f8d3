/*
 * Holds GroMore and Sigmob ad unit ids and the pending reward request in static fields. Two
 * instance loaders fill them from fixed snake_case keys of a fastjson object, and static getters
 * read them back. Several getters are aliases that return the same field under a second name. The
 * reward user id and order number can also be overwritten through their setters between loads, and
 * loadRewardConfig overwrites them again.
 */
package com.tormenix.lczhh.config;

import com.alibaba.fastjson.JSONObject;

/**
 * Ad ids from the game's config JSON. loadConfig and loadRewardConfig store into static fields, so
 * every caller reads the last config handed in; a missing key reads as null.
 */
public class AdConfig {

    /**
     * The test configs set this to gromore or sigmob; it is handed back unchanged.
     */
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

    /**
     * Overwrites every ad id in one go, with null for each absent key, so a partial config clears
     * earlier ids instead of merging with them; the reward fields are left alone.
     */
    public void loadConfig(JSONObject json) {
        channel = json.getString("channel");
        appId = json.getString("app_id");
        bannerId = json.getString("banner_id");
        splashId = json.getString("splash_id");
        feedId = json.getString("feed_id");
        fullScreenId = json.getString("full_screen_id");
        rewardId = json.getString("reward_id");
        sigmobAppId = json.getString("sigmob_app_id");
        sigmobRewardId = json.getString("sigmob_reward_id");
        sigmobInterstitialId = json.getString("sigmob_interstitial_id");
        sigmobSplashId = json.getString("sigmob_splash_id");
    }

    /**
     * Leaves the ad ids untouched, so a reward request can follow loadConfig without sending them
     * again.
     */
    public void loadRewardConfig(JSONObject json) {
        rewardAdType = json.getString("reward_ad_type");
        userId = json.getString("user_id");
        orderNo = json.getString("order_no");
    }

    public static String getChannel() {
        return channel;
    }

    public static String getAppId() {
        return appId;
    }

    /**
     * Same field as getAppId.
     */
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

    /**
     * Interstitial and full-screen ads share one GroMore id.
     */
    public static String getInterstitialAdId() {
        return fullScreenId;
    }

    public static String getRewardAdId() {
        return rewardId;
    }

    /**
     * Same field as getRewardAdId.
     */
    public static String getGroMoreRewardId() {
        return rewardId;
    }

    public static String getSigmobAppId() {
        return sigmobAppId;
    }

    public static String getSigmobRewardId() {
        return sigmobRewardId;
    }

    /**
     * Same field as getSigmobRewardId.
     */
    public static String getSigmobRewardAdId() {
        return sigmobRewardId;
    }

    public static String getSigmobInterstitialId() {
        return sigmobInterstitialId;
    }

    /**
     * Same field as getSigmobInterstitialId.
     */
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

    /**
     * Overrides the value from loadRewardConfig until the next loadRewardConfig call.
     */
    public static void setUserId(String id) {
        userId = id;
    }

    public static String getOrderNo() {
        return orderNo;
    }

    /**
     * Overrides the value from loadRewardConfig until the next loadRewardConfig call.
     */
    public static void setOrderNo(String no) {
        orderNo = no;
    }
}
