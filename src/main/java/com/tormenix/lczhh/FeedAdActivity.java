/*
 * Loads one feed ad and shows it only if it is a template-rendered (express) ad, placing the
 * rendered view in a layout the caller passes in. loadFeed saves the container, builds a single-ad
 * slot of 300x175 and creates fresh listener objects before requesting the ad. The load listener
 * keeps the first ad and calls showFeed. showFeed checks the mediation manager, registers the
 * dislike and render listeners and calls render. The render-success callback then swaps the ad
 * view into the container. A load error, a dislike selection and a dislike cancel each empty the
 * container. All state is static and shared by every caller.
 */
package com.tormenix.lczhh;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.tormenix.lczhh.config.AdConfig;
import com.tormenix.lczhh.config.DeviceUtils;

import java.util.List;

public class FeedAdActivity extends Activity {



    private static TTFeedAd feedAd;
    private static String logTag = "FeedAd";
    private static String feedOverJs = "callJsFeedOver(\"1\")";

    private static TTAdNative.FeedAdListener feedAdListener;
    private static MediationExpressRenderListener expressRenderListener;
    private static TTNativeAd.AdInteractionListener adInteractionListener;
    private static TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private static RelativeLayout container;
    private static Activity activity;

    private static MediationNativeManager mediationManager;
    /**
     * Saves the container for the callbacks, then requests the ad.
     */
    public static void loadFeed(Activity acti,RelativeLayout con) {
        container = con;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFeedAdId())
                .setImageAcceptedSize( DeviceUtils.dpToPx(acti, 300.0F), DeviceUtils.dpToPx(acti, 175.0F))
                .setAdCount(1)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(acti);
        Log.i(logTag, "加载信息流广告");
        // Must run before loadFeedAd because the listener fields are null until it has run at
        // least once. It also replaces the listeners on every load.
        initListeners();
        ttAdNative.loadFeedAd(adSlot, feedAdListener);
    }


    private static void showFeed() {
        if (feedAd == null) {
            Log.i(logTag, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        mediationManager = feedAd.getMediationManager();
        if (mediationManager != null) {
            // Ads that are not express are logged and never shown. A null mediation manager skips
            // both branches without logging.
            if (mediationManager.isExpress()) {
                // 这是一个模板渲染类型的广告


                //设置广告的不喜欢回调
                feedAd.setDislikeCallback(activity, dislikeCallback);

                // 设置模板渲染监听
                feedAd.setExpressRenderListener(expressRenderListener);
                // 调用render方法，在渲染回调中获取view
                feedAd.render();
            } else {
                // 非模板渲染广告不做处理
                Log.e(logTag, "不进行自定义渲染");

            }
        }
    }

    private static void initListeners() {
        feedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String s) {
                Log.i(logTag, "feed onError=" + s);
                container.removeAllViews();
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list != null && list.size() > 0) {
                    Log.d(logTag, "feed load success");
                    feedAd = list.get(0);
                    showFeed();
                } else {
                    Log.d(logTag, "feed load success, but list is null");
                }

            }
        };

        expressRenderListener = new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d(logTag, "feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean pAdExpired) {
                Log.d(logTag, "feed express render success");
                // addView throws if the view already has a parent, so the view is first passed to
                // DeviceUtils.removeFromParent and the container is cleared.
                if (feedAd != null) {
                    View adView = feedAd.getAdView();
                    DeviceUtils.removeFromParent(adView);
                    container.removeAllViews();
                    container.addView(adView);
                }

            }

            @Override
            public void onAdShow() {
                Log.d(logTag, "feed express show");
            }

            @Override
            public void onAdClick() {
                Log.d(logTag, "feed express click");

            }

        };

        adInteractionListener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd nativeAd) {
                Log.d(logTag, "feed click");

            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd nativeAd) {
                Log.d(logTag, "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd nativeAd) {
                Log.d(logTag, "feed show");

            }
        };

        // Choosing a dislike option and cancelling both clear the container, so the ad disappears
        // in either case.
        dislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s, boolean b) {
                Log.e(logTag, "feed load selected, Code: " + i + ", errMsg: " + s + "，当前广告id" + AdConfig.getFeedAdId());
                container.removeAllViews();
            }

            @Override
            public void onCancel() {
                Log.e(logTag, "点击了叉叉");
                container.removeAllViews();
            }

            @Override
            public void onShow() {
                Log.e(logTag, "开启了的么");
            }
        };

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs only when an ad has been loaded. The shared container is emptied before the
        // ad is destroyed, so the ad view is detached first.
        if (feedAd != null) {
            container.removeAllViews();
            feedAd.destroy();
        }
    }

}
