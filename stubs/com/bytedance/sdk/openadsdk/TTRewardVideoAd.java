// Stand-in for the CSJ ad SDK's reward video ad (the ad service is not available here).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

import java.util.UUID;

/**
 * Unlike the Pangle SDK, which plays the video and reports events as it goes, showRewardVideoAd
 * fires its listener callbacks at once on the calling thread, and the eCPM is always "0".
 */
public class TTRewardVideoAd {
    private static final MediationAdEcpmInfo ECPM = new MediationAdEcpmInfo() {
        @Override
        public String getSdkName() { return "pangle"; }

        @Override
        public String getEcpm() { return "0"; }
    };
    private final MediationRewardManager manager = new MediationRewardManager() {
        @Override
        public boolean isReady() { return !shown; }

        @Override
        public MediationAdEcpmInfo getShowEcpm() { return ECPM; }
    };
    /** The viewer's part: true closes each ad before its reward is earned (only a test sets it). */
    public static boolean closeEarly;
    private boolean shown;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onSkippedVideo();
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extra);
    }

    TTRewardVideoAd() {}

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setAdInteractionListener(TTAdInteractionListener listener) {
    }

    public MediationRewardManager getMediationManager() {
        return manager;
    }

    public int getRewardVideoAdType() {
        return 0;
    }

    public void showRewardVideoAd(Activity activity) {
        shown = true;
        RewardAdInteractionListener l = listener;
        if (l == null) return;
        l.onAdShow();
        if (closeEarly) {
            l.onSkippedVideo();
            l.onAdClose();
            return;
        }
        l.onVideoComplete();
        l.onRewardVerify(true, 0, "", 0, "");
        Bundle bundle = new Bundle();
        bundle.putString("transId", UUID.randomUUID().toString());
        l.onRewardArrived(true, 0, bundle);
        l.onAdClose();
    }
}
