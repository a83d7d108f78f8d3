// Stand-in for the CSJ ad SDK's feed ad, always a template ad here (the ad service is not available here).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTFeedAd {
    private final View view;
    private final int width, height;
    private final MediationNativeManager manager = new MediationNativeManager() {
        @Override
        public boolean isExpress() { return true; }
    };
    private MediationExpressRenderListener renderListener;

    TTFeedAd(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    public MediationNativeManager getMediationManager() {
        return manager;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    /**
     * Render always succeeds here, synchronously and at the slot's image size, whereas a real feed
     * ad can report a render failure.
     */
    public void render() {
        if (renderListener != null) renderListener.onRenderSuccess(view, width, height, false);
    }

    public View getAdView() {
        return view;
    }

    public void destroy() {
        renderListener = null;
    }
}
