// Stand-in for the game's script engine bridge: each script it is handed is logged under one tag.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    private static final String TAG = "evalString";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
