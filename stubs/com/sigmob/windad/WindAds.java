// Stand-in for the Sigmob SDK's permission helper (the ad service is not available here).
package com.sigmob.windad;

import android.app.Activity;

public class WindAds {
    /** The real prompt is not available here, so asking for permissions does nothing. */
    public static void requestPermission(Activity activity) {}
}
