// Stand-in for the Sigmob WindMill SDK's entry point (the ad service is not available here).
package com.windmill.sdk;

import android.content.Context;
import android.util.Log;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();
    private boolean started;

    private WindMillAd() {}

    public static WindMillAd sharedAds() { return INSTANCE; }

    public void setAdult(boolean adult) {}

    public void setPersonalizedAdvertisingOn(boolean on) {}

    public void setDebugEnable(boolean debug) {}

    public boolean startWithAppId(Context context, String appId) {
        started = appId != null && !appId.isEmpty();
        Log.i("WindMill", "start " + appId + " -> " + started);
        return started;
    }

    /** Read by the stand-in's own ad classes (other packages) to decide whether a load may succeed. */
    public boolean isStarted() { return started; }
}
