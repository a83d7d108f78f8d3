// Stand-in for the CSJ ad SDK's splash ad (the ad service is not available here).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class CSJSplashAd {
    private final View view;
    private SplashAdListener listener;
    private boolean shown;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
        void onSplashAdClick(CSJSplashAd ad);
    }

    CSJSplashAd(View view) {
        this.view = view;
        // Here a click on the view closes the ad with type 1; the real splash also closes when its
        // countdown ends.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onSplashAdClose(CSJSplashAd.this, 1);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown || listener == null) return;
                shown = true;
                listener.onSplashAdShow(CSJSplashAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {}
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }
}
