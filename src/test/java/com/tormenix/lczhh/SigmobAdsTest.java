/*
 * Tests the Sigmob ad paths of AppActivity through its SetSeconid bridge. Each test restarts the
 * game with Game.start, passes an ad config with SetSeconid("2","1",...) and then drives loads and
 * shows with other codes. It checks either the script calls that reach the game or the
 * Sigmob_reward log. The cases cover init only with an app id, reward load and show with ecpm and
 * reward results, the choice between sigmob and gromore, handover to GroMore on load errors,
 * interstitials and the splash page. Static fields such as WMRewardAd.closeEarly and
 * AppActivity.loadSuccessAdType carry state between calls, so the tests reset them.
 */
package com.tormenix.lczhh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.ads.sigmob.SigmobInterstitialAd;
import com.windmill.sdk.reward.WMRewardAd;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SigmobAdsTest {

    /**
     * Reward request body. load() swaps the word sigmob for the requested network, so "gromore"
     * yields reward_ad_type gromore.
     */
    private static final String REWARD = "{\"reward_ad_type\":\"sigmob\",\"user_id\":\"u1\",\"order_no\":\"o1\"}";
    /**
     * Game.SIGMOB with its empty app_id and reward_id filled in as g-app and g-reward, giving a
     * config in which both networks have ids.
     */
    private static final String BOTH = Game.SIGMOB.replace("\"app_id\":\"\"", "\"app_id\":\"g-app\"")
            .replace("\"reward_id\":\"\"", "\"reward_id\":\"g-reward\"");

    /**
     * Counts Sigmob_reward log entries whose message equals the close message exactly. The
     * interstitial test uses this count to tell how many ads were shown and closed.
     */
    private static int closes() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sigmob_reward")) {
            n += item.msg.equals("广告关闭了") ? 1 : 0;
        }
        return n;
    }

    /** Loads a reward the way the game asks and returns the network that loaded it, or null. */
    private static String load(String config, String rewardType) {
        Game.start();
        AppActivity.SetSeconid("2", "1", config);
        // Cleared first so that a null after the request means no network loaded; otherwise a
        // value from an earlier load would leak through.
        AppActivity.loadSuccessAdType = null;
        AppActivity.SetSeconid("2", "2", REWARD.replace("sigmob", rewardType));
        // Only a successful load is awaited, because on null the game never gets
        // rewardLoadSuccess.
        if (AppActivity.loadSuccessAdType != null) {
            Game.await("cc.SDKTools.rewardLoadSuccess()");
        }
        return AppActivity.loadSuccessAdType;
    }

    @Test
    public void initStartsSigmobOnlyWithAnAppId() {
        Game.start();
        AppActivity.SetSeconid("2", "1", Game.SIGMOB);
        // The awaited init call must be exactly callAdInitResult('1').
        assertEquals("cc.SDKTools.callAdInitResult('1')", Game.await("cc.SDKTools.callAdInitResult("));

        Game.start();
        AppActivity.SetSeconid("2", "1", Game.GROMORE);
        // The GroMore-only config has no Sigmob app id, so no init result may reach the game.
        Game.assertNone("cc.SDKTools.callAdInitResult(");
    }

    @Test
    public void rewardLoadsThenShowsWithEcpmAndReward() {
        assertEquals("sigmob", load(Game.SIGMOB, "sigmob"));
        AppActivity.SetSeconid("2", "7", null);
        Game.await("cc.SDKTools.initSuccess()");
        String ecpm = Game.await("cc.SDKTools.wxEcpmResult(");
        // The ecpm report is JSON nested inside a quoted script string, hence the escaped quotes;
        // it must name sigmob and carry a transId.
        assertTrue(ecpm, ecpm.contains("sdk_type\\\":\\\"sigmob") && ecpm.contains("transId"));
        assertEquals("cc.SDKTools.setRewardResult('1')", Game.await("cc.SDKTools.setRewardResult("));

        // a later ad closed before its reward earns nothing
        WMRewardAd.closeEarly = true;
        try {
            assertEquals("sigmob", load(Game.SIGMOB, "sigmob"));
            AppActivity.SetSeconid("2", "7", null);
            assertEquals("cc.SDKTools.setRewardResult('0')", Game.await("cc.SDKTools.setRewardResult("));
        } finally {
            WMRewardAd.closeEarly = false;
        }
    }

    @Test
    public void rewardNetworkIsThePreferredOneElseTheOtherWithIds() {
        // With both networks configured the preferred type wins. A GroMore-only config serves a
        // sigmob request with gromore, and a Sigmob-only config serves a gromore request with
        // sigmob.
        assertEquals("sigmob", load(BOTH, "sigmob"));
        assertEquals("gromore", load(BOTH, "gromore"));
        assertEquals("gromore", load(Game.GROMORE, "sigmob"));
        assertEquals("sigmob", load(Game.SIGMOB, "gromore"));
        // Removing s-reward leaves Sigmob without a reward id, and this config has no GroMore ids,
        // so nothing loads and load returns null.
        assertEquals(null, load(Game.SIGMOB.replace("s-reward", ""), "gromore"));

        // loadAd(info) follows the type of the last reward request
        load(Game.SIGMOB, "sigmob");
        ShadowLog.clear();
        AppActivity.loadAd(REWARD);
        // A setRewardResult('1') here shows that loadAd played the Sigmob ad loaded just before
        // it.
        Game.await("cc.SDKTools.setRewardResult('1')");
    }

    @Test
    public void rewardLoadErrorHandsOverToGroMoreOnlyOnSigmobChannel() {
        // sigmob_app_id missing: Sigmob does not start, so its reward load fails
        String noSigmob = BOTH.replace("\"sigmob_app_id\":\"s-app\",", "");
        // On the sigmob channel, the failed Sigmob load falls over to GroMore, whose ids BOTH
        // still carries.
        assertEquals("gromore", load(noSigmob, "sigmob"));

        // The same config on the gromore channel gets no handover, so nothing loads, yet the game
        // still receives initSuccess followed by a reward result of 0.
        assertEquals(null, load(noSigmob.replace("\"channel\":\"sigmob\"", "\"channel\":\"gromore\""), "sigmob"));
        Game.await("cc.SDKTools.initSuccess()");
        assertEquals("cc.SDKTools.setRewardResult('0')", Game.await("cc.SDKTools.setRewardResult("));
    }

    @Test
    public void interstitialLoadsAndShowsItselfOrShowsAReadyAdAtOnce() {
        AppActivity game = Game.start();
        AppActivity.SetSeconid("2", "1", Game.SIGMOB);
        // The ("2","8") request loads an interstitial that shows itself, so one close is logged.
        AppActivity.SetSeconid("2", "8", null);
        assertEquals(1, closes());

        // A directly created SigmobInterstitialAd only loads, so the count stays at 1 until
        // ("2","5") shows the ready ad.
        new SigmobInterstitialAd().initAndLoad(game);
        assertEquals(1, closes());
        AppActivity.SetSeconid("2", "5", null);
        assertEquals(2, closes());
    }

    @Test
    public void splashPageLoadsConfiguredIdAndFinishesOnClose() {
        AppActivity game = Game.start();
        AppActivity.SetSeconid("2", "1", Game.SIGMOB);
        AppActivity.load_sigmob_splash_ad();
        // The splash is its own activity, started from the game activity.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(com.ads.sigmob.SplashActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<com.ads.sigmob.SplashActivity> page = Robolectric.buildActivity(com.ads.sigmob.SplashActivity.class, intent).setup();
        ViewGroup container = page.get().findViewById(R.id.splash_container);
        // A click on the splash view closes the ad, which finishes the page.
        container.getChildAt(0).performClick();
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();

        // a close while paused finishes the page when it comes back
        page = Robolectric.buildActivity(com.ads.sigmob.SplashActivity.class, intent).setup().pause();
        ((ViewGroup) page.get().findViewById(R.id.splash_container)).getChildAt(0).performClick();
        // While the page is paused, the close does not finish it; the finish waits for resume.
        assertFalse(page.get().isFinishing());
        page.resume();
        assertTrue(page.get().isFinishing());

        // Without the s-splash id, the page finishes as soon as it is set up.
        AppActivity.SetSeconid("2", "1", Game.SIGMOB.replace("s-splash", ""));
        assertTrue(Robolectric.buildActivity(com.ads.sigmob.SplashActivity.class, intent).setup().get().isFinishing());
    }
}
