// Stand-in for the Cocos2d-x helper: the activity and the stand-in GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {

    public static Activity getActivity() {
        return (Activity) Cocos2dxActivity.getContext();
    }

    public static void runOnGLThread(Runnable r) {
        Cocos2dxGLSurfaceView.GL_THREAD.execute(r);
    }
}
