/*
 * Test helper shared by the Robolectric suites: it builds AppActivity and treats ShadowLog entries
 * under the evalString tag as the scripts sent to the game. await polls those entries every 20 ms
 * for up to 5 s and returns the first with the prefix, while assertNone sleeps and then checks
 * that none match. Because matches are searched across the whole log, callers clear it before each
 * step they check, or an earlier script would satisfy await.
 */
package com.tormenix.lczhh;

import static org.junit.Assert.fail;

import org.cocos2dx.javascript.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Plays the game's part: starts AppActivity and reads the scripts the bridge was handed. */
final class Game {

    /**
     * Every key loadConfig reads is present; the Sigmob ids are empty, which the full-screen test
     * relies on to pick GroMore.
     */
    static final String GROMORE = "{\"channel\":\"gromore\",\"app_id\":\"g-app\",\"banner_id\":\"g-banner\","
            + "\"splash_id\":\"g-splash\",\"feed_id\":\"g-feed\",\"full_screen_id\":\"g-full\",\"reward_id\":\"g-reward\","
            + "\"sigmob_app_id\":\"\",\"sigmob_reward_id\":\"\",\"sigmob_interstitial_id\":\"\",\"sigmob_splash_id\":\"\"}";
    /**
     * Mirror of GROMORE with the GroMore ids empty and the Sigmob ids set.
     */
    static final String SIGMOB = "{\"channel\":\"sigmob\",\"app_id\":\"\",\"banner_id\":\"\",\"splash_id\":\"\","
            + "\"feed_id\":\"\",\"full_screen_id\":\"\",\"reward_id\":\"\",\"sigmob_app_id\":\"s-app\","
            + "\"sigmob_reward_id\":\"s-reward\",\"sigmob_interstitial_id\":\"s-inter\",\"sigmob_splash_id\":\"s-splash\"}";

    /** Lets the bridge timers of earlier calls fire, clears the log, then starts the game. */
    static AppActivity start() {
        sleep(600);
        ShadowLog.clear();
        // setup runs create, start, resume and visible, so the launch work is done before the test
        // acts.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Rethrown as AssertionError so an interruption fails the test instead of being
            // swallowed.
            throw new AssertionError(e);
        }
    }

    static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        // A snapshot of the log; scripts logged later need another call.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("evalString")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    static String await(String prefix) {
        // On timeout, fail reports the prefix together with every script seen.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            for (String script : scripts()) {
                if (script.startsWith(prefix)) {
                    return script;
                }
            }
            sleep(20);
        }
        fail("no script " + prefix + " in " + scripts());
        // fail always throws, but the compiler still needs a return here.
        return null;
    }

    /** Waits out the bridge's 500 ms delay, then asserts that no script starts with prefix. */
    static void assertNone(String prefix) {
        // 800 ms leaves 300 ms of margin over the bridge delay, so a late script would already be
        // logged.
        sleep(800);
        for (String script : scripts()) {
            if (script.startsWith(prefix)) {
                fail("unexpected " + script);
            }
        }
    }

    static void print() {
        // Prints only when the JVM runs with -Dapp.print=true; Boolean.getBoolean reads a system
        // property.
        if (Boolean.getBoolean("app.print")) {
            for (String script : scripts()) {
                System.out.println("evalString: " + script);
            }
        }
    }
}
