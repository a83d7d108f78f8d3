package com.ads.sigmob;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;
import com.tormenix.lczhh.R;
import com.tormenix.lczhh.config.AdConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity and its container are held in static fields so that the static ad listener can
 * finish this page. Each onCreate overwrites them with the newest instance.
 */
public class SplashActivity extends Activity {

    private static FrameLayout splashContainer;
    private static Activity splashActivity;
    private static String splashCodeId = "";// 开屏广告位id
    public static boolean resumedOnce;

    public static void loadAndShowSplash(){
        Map<String, Object> options = new HashMap<>();
        String user_id = "";
        // A missing user id still reaches the request as an empty string. It is only added to the
        // options when it is non-empty.
        if (AdConfig.getUserId()!=null &&!"".equals(AdConfig.getUserId())){
            user_id = AdConfig.getUserId();
            options.put("user_id", user_id);        }
        if (AdConfig.getOrderNo()!=null &&!"".equals(AdConfig.getOrderNo())){
            options.put("order_no", AdConfig.getOrderNo());
        }
        WMSplashAdRequest request = new WMSplashAdRequest(splashCodeId, user_id, options);
        // Auto-hide is off, so the ad stays up until a listener callback finishes this activity.
        request.setDisableAutoHideAd(true);
        WMSplashAd splashAd = new WMSplashAd(splashActivity, request, new WMSplashAdListener() {
            @Override
            public void onSplashAdSuccessLoad(String s) {
                // 广告加载完成
            }

            @Override
            public void onSplashAdFailToLoad(WindMillError error, String s) {
                // 广告加载失败
                Log.e("Sigmob_log","报错了，错误码："+error.getErrorCode()+"，错误信息："+error.getMessage()+"，广告位id："+s);
                finishSplash();
            }

            @Override
            public void onSplashAdSuccessPresent(AdInfo adInfo) {
                // 广告展示

            }

            @Override
            public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
                // 广告关闭，根据前台标志决定是否结束页面
                finishIfResumed();
            }

            @Override
            public void onSplashAdClicked(AdInfo adInfo) {
                // 广告点击
            }
        });
        // 把开屏的容器传进去，加载并展示
        splashAd.loadAdAndShow(splashContainer);
    }

    private static void finishSplash(){
        splashActivity.finish();
    }

    /**
     * A close may arrive while the page is in the background. If the page is in front (flag true),
     * it finishes now. Otherwise setting the flag makes the next onResume finish it.
     */
    private static void finishIfResumed(){
        if (resumedOnce){
            finishSplash();
        }else {
            resumedOnce = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("Sigmob_log","mVerticalCodeId");
        setContentView(R.layout.activity_a_d);
        splashContainer = findViewById(R.id.splash_container);
        // This must be set before loadAndShowSplash, because the listener finishes whatever
        // splashActivity holds.
        splashActivity = this;
        // 开屏广告位id
        splashCodeId = AdConfig.getSigmobSplashAdId();
        // 开始加载和显示开屏广告
        loadAndShowSplash();
    }

    @Override
    protected void onPause() {
        // Clearing the flag here means a close that comes while paused is deferred, not acted on
        // at once.
        super.onPause();
        //重置标志
        resumedOnce = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag can only be true here if a close came after onPause cleared it. So
        // finishIfResumed finishes the page on return.
        if (resumedOnce){
            finishIfResumed();
        }
        // 每次resume后都刷新一下标识
        resumedOnce = true;
    }
}
