/*
 * Robolectric tests for the GroMore and Sigmob ad paths driven through AppActivity with the
 * configs from Game. SDK classes expose static switches, TTRewardVideoAd.closeEarly and
 * TTAdNative.splashRenderFails, that force failure cases. Results are checked three ways:
 * container visibility and child counts, FullAd log lines, and the evalString scripts the bridge
 * sends. Each switch is restored in a finally block so a failed assertion does not leave it on for
 * later tests.
 */
package com.tormenix.lczhh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GroMoreAdsTest {

    /**
     * Reward request of type gromore, with the user id and order number that loadRewardConfig
     * stores.
     */
    private static final String REWARD = "{\"reward_ad_type\":\"gromore\",\"user_id\":\"u1\",\"order_no\":\"o1\"}";

    /**
     * Asserts visibility before returning, so child counts are only checked on a shown container.
     */
    private static ViewGroup shown(AppActivity activity, int id) {
        ViewGroup container = activity.findViewById(id);
        assertEquals(View.VISIBLE, container.getVisibility());
        return container;
    }

    /**
     * Matches the whole message exactly, not a prefix.
     */
    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void initShowsBannerAndSplashAndPreloadsFullScreen() {
        AppActivity activity = Game.start();
        // A full GroMore config must show the banner and the splash and cache a full-screen ad.
        AppActivity.SetSeconid("2", "1", Game.GROMORE);
        assertEquals(1, shown(activity, R.id.express_container).getChildCount());
        assertEquals(1, shown(activity, R.id.splash_container).getChildCount());
        assertTrue(logged("FullAd", "InterstitialFull onFullScreenVideoCached"));

        activity = Game.start();
        // An empty banner id keeps the banner container hidden while the splash still shows.
        AppActivity.AdVideoInit(Game.GROMORE.replace("\"g-banner\"", "\"\""));
        assertEquals(View.GONE, activity.findViewById(R.id.express_container).getVisibility());
        assertEquals(1, shown(activity, R.id.splash_container).getChildCount());
    }

    @Test
    public void rewardLoadsThenShowsWithEcpmAndReward() {
        Game.start();
        AppActivity.SetSeconid("2", "1", Game.GROMORE);
        AppActivity.SetSeconid("2", "2", REWARD);
        // Load success must arrive before the "2","7" show call.
        Game.await("cc.SDKTools.rewardLoadSuccess()");
        AppActivity.SetSeconid("2", "7", null);
        Game.await("cc.SDKTools.initSuccess()");
        String ecpm = Game.await("cc.SDKTools.wxEcpmResult(");
        // Cuts out the JSON object in the script and turns each backslash-quote back into a plain
        // quote before parsing.
        JSONObject info = JSONObject.parseObject(ecpm.substring(ecpm.indexOf('{'), ecpm.lastIndexOf('}') + 1).replace("\\\"", "\""));
        assertEquals("gromore", info.getString("sdk_type"));
        assertEquals("pangle", info.getString("SdkName"));
        assertFalse(info.getString("transId").isEmpty());
        assertEquals("cc.SDKTools.setRewardResult('1')", Game.await("cc.SDKTools.setRewardResult("));

        ShadowLog.clear();
        AppActivity.loadAd(REWARD);
        Game.await("cc.SDKTools.rewardLoadSuccess()");
        AppActivity.showRewardAd("u1");
        String again = Game.await("cc.SDKTools.wxEcpmResult(");
        // A second show must carry a new transId.
        assertFalse(again.contains(info.getString("transId")));
        Game.await("cc.SDKTools.setRewardResult('1')");

        // a later ad closed before its reward earns nothing
        ShadowLog.clear();
        TTRewardVideoAd.closeEarly = true;
        try {
            AppActivity.loadAd(REWARD);
            Game.await("cc.SDKTools.rewardLoadSuccess()");
            AppActivity.showRewardAd("u1");
            assertEquals("cc.SDKTools.setRewardResult('0')", Game.await("cc.SDKTools.setRewardResult("));
        } finally {
            // The switch is static on the SDK class, so it is turned off here for every later
            // test.
            TTRewardVideoAd.closeEarly = false;
        }
    }

    @Test
    public void rewardLoadErrorHandsOverToSigmobOnlyOnGroMoreChannel() {
        // app_id missing: GroMore does not start, so its reward load fails
        String noGroMore = "{\"channel\":\"gromore\",\"reward_id\":\"g-reward\",\"sigmob_app_id\":\"s-app\",\"sigmob_reward_id\":\"s-reward\"}";
        Game.start();
        // On the gromore channel the failed GroMore load hands over to Sigmob, so Sigmob is the
        // type that loads.
        AppActivity.SetSeconid("2", "1", noGroMore);
        AppActivity.SetSeconid("2", "2", REWARD);
        Game.await("cc.SDKTools.rewardLoadSuccess()");
        assertEquals("sigmob", AppActivity.loadSuccessAdType);

        Game.start();
        // Same ids on the sigmob channel: a reward result of 0 and initSuccess are expected, with
        // no load success.
        AppActivity.SetSeconid("2", "1", noGroMore.replace("\"channel\":\"gromore\"", "\"channel\":\"sigmob\""));
        AppActivity.SetSeconid("2", "2", REWARD);
        assertEquals("cc.SDKTools.setRewardResult('0')", Game.await("cc.SDKTools.setRewardResult("));
        Game.await("cc.SDKTools.initSuccess()");
        Game.assertNone("cc.SDKTools.rewardLoadSuccess()");
    }

    @Test
    public void fullScreenShowsPreloadedAdAndLoadsTheNext() {
        Game.start();
        AppActivity.SetSeconid("2", "1", Game.GROMORE);
        ShadowLog.clear();
        // "2","8" shows the preloaded ad; a cached log after the show means the next ad was
        // loaded.
        AppActivity.SetSeconid("2", "8", null);
        assertTrue(logged("FullAd", "InterstitialFull onAdShow"));
        assertTrue(logged("FullAd", "InterstitialFull onFullScreenVideoCached"));
        assertTrue(logged("FullAd", "InterstitialFull onAdClose"));

        // "5" takes GroMore when the Sigmob app id is empty
        ShadowLog.clear();
        AppActivity.SetSeconid("2", "5", null);
        assertTrue(logged("FullAd", "InterstitialFull onAdShow"));
    }

    @Test
    public void feedShowsInFeedContainerAndIsCleared() {
        AppActivity activity = Game.start();
        AppActivity.SetSeconid("2", "1", Game.GROMORE);
        AppActivity.SetSeconid("2", "6", null);
        assertEquals(1, shown(activity, R.id.feed_content).getChildCount());
        // "9" is expected to empty the feed container.
        AppActivity.SetSeconid("2", "9", null);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.feed_content)).getChildCount());
    }

    @Test
    public void splashPageShowsConfiguredIdAndFinishesOnCloseOrFailure() {
        AppActivity game = Game.start();
        AppActivity.SetSeconid("2", "1", Game.GROMORE);
        // Robolectric records the started intent instead of launching it, so the test builds the
        // splash page from that intent itself.
        AppActivity.ShowSplashAD();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("g-splash", intent.getStringExtra("splash_ad_id"));
        SplashActivity page = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        ViewGroup container = page.findViewById(R.id.splash_container);
        assertFalse(page.isFinishing());
        // A click on the splash view closes it: the page finishes and its container is emptied.
        container.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
        assertEquals(0, container.getChildCount());

        // A render failure must also finish the page with nothing left in the container.
        TTAdNative.splashRenderFails = true;
        try {
            page = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
            assertTrue(page.isFinishing());
            assertEquals(0, ((ViewGroup) page.findViewById(R.id.splash_container)).getChildCount());
        } finally {
            TTAdNative.splashRenderFails = false;
        }

        // Without a splash id the page finishes at once.
        intent.removeExtra("splash_ad_id");
        assertTrue(Robolectric.buildActivity(SplashActivity.class, intent).setup().get().isFinishing());
    }
}
