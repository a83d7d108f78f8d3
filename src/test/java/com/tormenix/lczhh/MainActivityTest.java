/*
 * Checks the privacy-consent launch flow under Robolectric. A first launch of MainActivity shows
 * the agreement dialog and neither finishes nor starts anything. Pressing the agree button stores
 * the AGREE flag, finishes the activity and starts AppActivity. A later launch then skips the
 * dialog and forwards straight to the game. findByText walks the dialog's view tree to reach that
 * button by its label.
 */
package com.tormenix.lczhh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstLaunchShowsPrivacyDialogWithTheAppsPolicyLinks() {
        // setup() drives create, start and resume, so the dialog is already showing when
        // getLatestDialog is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议与隐私保护", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_content2)).getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        // The second content text must hold exactly two links, and each must end with this
        // package's pack_name query.
        assertEquals(2, links.length);
        for (URLSpan link : links) {
            assertTrue(link.getURL(), link.getURL().endsWith("pack_name=com.tormenix.lczhh"));
        }
        // Until the user answers, the launcher stays open and starts no other activity.
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreeOpensGameAndLaterLaunchesSkipTheDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button agree = (Button) findByText(dialog.getWindow().getDecorView(), "同意");
        agree.performClick();

        assertFalse(dialog.isShowing());
        // Consent is stored in the private prefs file "file" under AGREE, and the relaunch below
        // depends on it.
        assertTrue(activity.getSharedPreferences("file", Context.MODE_PRIVATE).getBoolean("AGREE", false));
        assertTrue(activity.isFinishing());
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
        // The game is built from the very intent MainActivity sent, and the test waits for its
        // setIsDev script call before relaunching.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, game).setup();
        Game.await("cc.SDKTools.setIsDev(");
        Game.print();

        // With AGREE already stored by the click, a fresh MainActivity finishes at once and
        // forwards to AppActivity without a dialog.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(again.get().isFinishing());
        assertEquals(AppActivity.class.getName(),
                shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
        // Tears down the game activity, which was kept alive through the relaunch check.
        controller.destroy();
    }

    /**
     * Depth-first search for the first Button whose text equals word. It returns null when nothing
     * matches, so a missing label shows up as a NullPointerException at the click.
     */
    private static View findByText(View view, String word) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(word)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
