// Stand-in for the GroMore template render listener (the ad service is not available here).
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationExpressRenderListener {
    void onRenderFail(View view, String msg, int code);
    void onRenderSuccess(View view, float width, float height, boolean isExpired);
    void onAdShow();
    void onAdClick();
}
