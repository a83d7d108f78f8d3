// Stand-in for the analytics event tracker (the analytics service is not available here).
package com.analytics.tracker;

import android.util.Log;

public class EventTracker {
    private static final String TAG = "EventTracker";

    public EventTracker() {
        Log.i(TAG, "created");
    }

    public void track(String key, String value) {
        Log.i(TAG, key + " = " + value);
    }
}
