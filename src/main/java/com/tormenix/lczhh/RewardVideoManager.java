/*
 * Loads one rewarded video through the ad SDK, keeps it in a presenter until the game asks to show
 * it, and sends ecpm data and the reward result to the JS side through AppActivity. init must run
 * first: it stores the activity, creates the loader, reads the slot id, user id and order number
 * from AdConfig, and starts the load. When the ad is cached, the load listener stores it in the
 * static rewardVideoAd and in the presenter, then signals load success. During playback, onAdShow
 * fills the shared ecpmExtras, onRewardArrived adds the transaction id and sends it, and close
 * sends the reward status. A load failure either tells JS there is no reward or starts a second ad
 * loader, depending on AdConfig.
 */
package com.tormenix.lczhh;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.tormenix.lczhh.config.AdConfig;
import com.ads.sigmob.SigmobRewardAd;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;

import org.cocos2dx.javascript.AppActivity;

public class RewardVideoManager {
    private static String logTag = "GroMore";
    /**
     * Set in the cache callback; onAdShow reads its mediation manager, so it must refer to the ad
     * being shown.
     */
    private static TTRewardVideoAd rewardVideoAd;
    private static RewardVideoPresenter presenter;
    static private TTAdNative adNative;
    private static Activity activity;
    /**
     * Shared ecpm payload: reportEcpm adds SdkName, video_type and sdk_type when an ad shows, and
     * onRewardArrived adds transId and sends the whole object. Nothing here clears it, so keys
     * from an earlier ad stay until they are overwritten.
     */
    private static JSONObject ecpmExtras = new JSONObject();
    private static String codeId = "";
    private static String userId;
    private static String orderNo;
    /**
     * Holds the last type passed to describeAdType, which is the loaded ad's type, and is reported
     * as video_type.
     */
    private static int videoType = 0;
    /**
     * Set to 1 in onRewardArrived and back to 0 once a close has reported it, so each close reports
     * only its own ad's reward.
     */
    private static int rewardStatus = 0;

    /**
     * Holds the single ad that is waiting to be shown: cacheAd fills rewardAd and showAd empties
     * it.
     */
    private static class RewardVideoPresenter implements TTAdNative.RewardVideoAdListener {
        private static String logTag = "GroMore";
        private static Activity activity;
        private TTRewardVideoAd rewardAd;
        /**
         * Only event 1 with a non-null map is handled, and only its open_uid entry is read and
         * logged.
         */
        private final TTAdInteractionListener ttAdInteractionListener = new TTAdInteractionListener() {
            @Override
            public void onAdEvent(int event, Map bundle) {
                if (event != 1) {
                    return;
                }
                if (bundle == null) {
                    return;
                }
                String open_uid = (String) bundle.get("open_uid");
                Log.i(logTag, "授权成功 --> uid：" + open_uid);
            }
        };


        public RewardVideoPresenter(Activity activity) {
            this.activity = activity;
        }

        public void showAd() {
            // With nothing cached it only logs, so JS gets no init call in that case.
            if (rewardAd == null) {
                Log.i(logTag, "请先加载广告或等待广告加载完毕后再调用show方法");
                return;
            }
            Log.e(logTag, "来吧，展示");
            AppActivity.callJsRewardInit();
            rewardAd.showRewardVideoAd(activity);
            // Clearing the reference stops the same ad from being shown twice and lets the next
            // cacheAd accept a new ad.
            rewardAd = null;
        }

        /**
         * 缓存广告
         */
        public void cacheAd(TTRewardVideoAd ad) {
            // Keeps the first cached ad: while one is waiting, any later ad passed in is ignored
            // and gets no listeners.
            if (this.rewardAd != null) {
                return;
            }
            this.rewardAd = ad;
            // The reward listener gets the presenter's activity, which it holds only weakly.
            this.rewardAd.setRewardAdInteractionListener(new RewardInteractionListener(activity));
            // 授权事件监听
            this.rewardAd.setAdInteractionListener(ttAdInteractionListener);
        }

        @Override
        public void onError(int i, String msg) {
            Log.e(logTag, "Callback222 --> onError: " + i + ", " + msg);
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            Log.e(logTag, "Callback --> onRewardVideoAdLoad");
        }

        // 视频缓存成功
        @Override
        public void onRewardVideoCached() {
            Log.e(logTag, "Callback --> onRewardVideoCached2222");
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            Log.e(logTag, "Callback --> onRewardVideoCached");
            // This overload is the one that stores the ad when this presenter is the load
            // listener.
            cacheAd(ad);
        }

    }


    /**
     * 监听广告进行中的各种状态
     */
    private static class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

        /**
         * A weak reference, so the listener does not keep the activity reachable.
         */
        private final WeakReference<Context> contextRef;

        public RewardInteractionListener(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void onAdShow() {
            Log.d(logTag, "Callback --> rewardVideoAd show");
            // This ecpm read on show is what fills ecpmExtras with network fields before any
            // reward arrives.
            logEcpmState(rewardVideoAd.getMediationManager());
        }

        /**
         * 监听广告栏点击
         */
        @Override
        public void onAdVideoBarClick() {
            Log.d(logTag, "Callback --> rewardVideoAd bar click");
        }

        @Override
        public void onAdClose() {
            Log.d(logTag, "Callback --> rewardVideoAd close");
            // Closing always reports rewardStatus to JS: 1 if this ad's reward arrived, else 0.
            notifyJsRewardResult();
        }

        @Override
        public void onVideoComplete() {
            Log.d(logTag, "Callback --> rewardVideoAd complete");
        }

        @Override
        public void onVideoError() {
            Log.e(logTag, "Callback --> rewardVideoAd error");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

        }

        @Override
        public void onSkippedVideo() {
            Log.e(logTag, "Callback --> rewardVideoAd has onSkippedVideo");
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
            // isRewardValid is only logged; rewardStatus becomes 1 either way, so the next close
            // reports 1.
            Log.e(logTag, "看到获取奖励时间了，返回了======" + isRewardValid);
            String transId = (String) bundle.get("transId");
            rewardStatus = 1;
            if (ecpmExtras != null) {
                // transId is added to the same object that reportEcpm filled on show, so JS gets
                // the network fields and the transaction id together.
                ecpmExtras.put("transId", transId);
                AppActivity.callJsEcpmFunction(ecpmExtras);
            } else {
                Log.i(logTag, "有问题啊");
            }

        }

    }

    public static void showRewardVideo() {
        // Does nothing until init has created the presenter.
        if (presenter == null) {
            return;
        }
        Log.e(logTag, "进来这里了吗？准备展示广告");
        presenter.showAd();
    }

    /**
     * Reads config once per call, so config changes only take effect on the next init; each init
     * also replaces the presenter through loadRewardVideo.
     */
    public static void init(Activity mActivity) {
        activity = mActivity;
        adNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        codeId = AdConfig.getRewardAdId();
        userId = AdConfig.getUserId();
        orderNo = AdConfig.getOrderNo();
        loadRewardVideo();
    }


    /**
     * 记录ecpm相关信息
     */
    public static void reportEcpm(MediationAdEcpmInfo mediationAdEcpmInfo) {
        Log.e(logTag, "sdk名字-----" + mediationAdEcpmInfo.getSdkName());
        // Each show overwrites these three keys, so they describe the latest ad; video_type comes
        // from the last describeAdType call.
        ecpmExtras.put("SdkName", mediationAdEcpmInfo.getSdkName());
        ecpmExtras.put("video_type", videoType);
        ecpmExtras.put("sdk_type", "gromore");
    }

    /**
     * 打印ecpm信息
     */
    private static void logEcpmState(MediationRewardManager mediationManager) {
        boolean mReadyStatus = mediationManager.isReady();
        Log.e(logTag, "获取广告信息状态：" + mReadyStatus);
        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
        Log.e(logTag, "广告Ecpm：" + showEcpm.getEcpm());
        // Reports only when an ecpm value is present; otherwise ecpmExtras keeps its earlier
        // values.
        if (showEcpm.getEcpm() != null) {
            reportEcpm(showEcpm);
        }
    }


    /**
     * Besides returning a label, it stores the type in videoType, so calling it is what sets
     * video_type; for example, type 1 gives videoType 1, and an unknown type such as 7 takes the
     * default branch and is stored as well.
     */
    private static String describeAdType(int type) {
        // 记录类型，展示时作为video_type上报
        videoType = type;
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            case 3:
                return "直播流，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }

    private static void loadRewardVideo() {
        Log.i(logTag, "获得广告位id：" + codeId);
        // The same extraInfo object, with order_no and user_id, is attached under several network
        // keys so each one gets the same values.
        JSONObject extraInfo = new JSONObject();
        extraInfo.put("order_no", orderNo);
        extraInfo.put("user_id", userId);

        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId) // 激励视频广告资源位id
                .setOrientation(1)// 竖屏
                .setUserID(userId) // 用户id
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setUseSurfaceView(true)
                        .setBidNotify(true) // 将广告加载结果回传
                        .setExtraObject("gromoreExtra", extraInfo)
                        .setExtraObject("ks", extraInfo)
                        .setExtraObject("baidu", extraInfo)
                        .setExtraObject("gdt", extraInfo)
                        .setExtraObject("pangle", extraInfo)
                        .setExtraObject("extraInfo", extraInfo)
                        .setExtraObject("gromoreExtra", extraInfo)
                        .build())
                .build();

        // A new presenter replaces any earlier one, along with any ad that one had cached.
        presenter = new RewardVideoPresenter(activity);

        Log.i(logTag, "加载广告，order_no：" + orderNo);
        // An anonymous listener drives this load; its cache callback passes the ad on to
        // presenter.cacheAd.
        adNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(logTag, "Callback --> onError: 就是报错了,Code:" + i + ", " + s + ", " + codeId);
                // The fallback loader starts only when the channel equals "gromore" and both the
                // second SDK's app id and reward slot id from AdConfig are non-null and non-empty;
                // in every other case JS gets reward "0" and an init call.
                if (!Objects.equals(AdConfig.getChannel(), "gromore") || AdConfig.getSigmobAppId() == null || "".equals(AdConfig.getSigmobAppId()) || AdConfig.getSigmobRewardAdId() == null || "".equals(AdConfig.getSigmobRewardAdId())) {
                    AppActivity.callJsRewardFunction("0");
                    AppActivity.callJsRewardInit();
                } else {
                    SigmobRewardAd.initAndLoad(activity);
                }
            }

            // 激励视频广告加载成功
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(logTag, "Callback --> onRewardVideoAdLoad");
                // Calling describeAdType here records the type that reportEcpm later sends as
                // video_type.
                Log.e(logTag, "广告类型 --> " + describeAdType(ad.getRewardVideoAdType()));
            }

            // 视频缓存成功
            @Override
            public void onRewardVideoCached() {

            }

            // 视频缓存成功
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e(logTag, "Callback --> onRewardVideoAdLoad");
                // The static field serves onAdShow's ecpm read, and the presenter's copy serves
                // showing; rewardLoadSuccess then tells the host that an ad is ready.
                rewardVideoAd = ad;
                presenter.cacheAd(ad);
                AppActivity.rewardLoadSuccess("gromore");
            }
        });

    }

    private static void notifyJsRewardResult() {
        // Example: a reward followed by a close sends "1" and resets the status, so a second close
        // with no reward sends "0".
        Log.i("jswrapper", "完结的时候，来到了这里");
        AppActivity.callJsRewardFunction(String.valueOf(rewardStatus));
        rewardStatus = 0;
    }


}
