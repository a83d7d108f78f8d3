/*
 * Checks what AppActivity sets up on launch: the GL view singleton two levels under the content
 * view, the three ad containers hidden, and the dev flag script, which reads 0 by default and 1
 * once the ADB_ENABLED secure setting is 1.
 */
package com.tormenix.lczhh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.provider.Settings;
import android.view.View;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void gameStartsWithGlViewHiddenAdContainersAndDevFlag() {
        AppActivity activity = Game.start();
        assertSame(Cocos2dxGLSurfaceView.getInstance(), activity.getGLSurfaceView());
        // The GL view's grandparent must be the content frame, so exactly one wrapper sits between
        // them.
        assertSame(activity.findViewById(android.R.id.content), activity.getGLSurfaceView().getParent().getParent());
        for (int id : new int[]{R.id.express_container, R.id.splash_container, R.id.feed_content}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        assertEquals("cc.SDKTools.setIsDev('0')", Game.await("cc.SDKTools.setIsDev("));
    }

    @Test
    public void devFlagIsOneWhenAdbIsEnabled() {
        // Set before Game.start so the value is in place when the activity launches.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ADB_ENABLED, 1);
        Game.start();
        assertEquals("cc.SDKTools.setIsDev('1')", Game.await("cc.SDKTools.setIsDev("));
    }
}
