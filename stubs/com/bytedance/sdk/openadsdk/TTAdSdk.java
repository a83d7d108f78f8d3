// Stand-in for the CSJ ad SDK's entry point (the ad service is not available here).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static boolean started;
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    private TTAdSdk() {}

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        Log.i("TTAdSdk", "init");
    }

    /**
     * Start succeeds here only on a non-empty app id, with no network setup, and answers
     * synchronously.
     */
    public static void start(Callback callback) {
        String appId = config == null ? null : config.getAppId();
        started = appId != null && !appId.isEmpty();
        if (callback == null) return;
        if (started) callback.success();
        else callback.fail(40000, "app id empty");
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static boolean isStarted() {
        return started;
    }
}
