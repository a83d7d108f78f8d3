/*
 * Application subclass whose onCreate adds nothing beyond the framework's own startup.
 */
package com.tormenix.lczhh;

import android.app.Application;

public class ChannelApp extends Application {

    private static String wxCallback = "WX_CALLBACK";

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
