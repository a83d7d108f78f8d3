/*
 * Bridges the Cocos2d-x game's JavaScript to native Android services: WeChat login and sharing,
 * the GroMore (TTAdSdk) and Sigmob (WindMillAd) ad SDKs, anti-cheat, the clipboard, OAID lookup
 * and a device and location report. Requests come in through static entry points, chiefly
 * SetSeconid, which dispatches on a request type and a sub-action. Results go back as cc.SDKTools
 * calls that are evaluated on the GL thread, many of them after a 500 ms timer. onCreate fills the
 * shared static fields (app, gameActivity, AppActivityThis and the ad containers) that these entry
 * points read, so they may only run after the root activity is created. Lifecycle callbacks are
 * forwarded to SDKWrapper.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.google.gson.Gson;
import com.sigmob.windad.WindAds;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.windmill.sdk.WindMillAd;
import com.tormenix.lczhh.BannerAdActivity;
import com.tormenix.lczhh.FeedAdActivity;
import com.tormenix.lczhh.FullScreenAd;
import com.tormenix.lczhh.R;
import com.tormenix.lczhh.RewardVideoManager;
import com.tormenix.lczhh.SplashActivity;
import com.tormenix.lczhh.SplashActivity2;
import com.tormenix.lczhh.anticheat.AntiCheat;
import com.tormenix.lczhh.common.PowerReceiver;
import com.tormenix.lczhh.config.AdConfig;
import com.tormenix.lczhh.config.DeviceUtils;
import com.tormenix.lczhh.config.RoleInfo;
import com.ads.sigmob.SigmobInterstitialAd;
import com.ads.sigmob.SigmobRewardAd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;

public class AppActivity extends Cocos2dxActivity implements IIdentifierListener{

    private static final Context appActivity = null;

    // 微信登录插件
    private static String TAG = "WX_CALLBACK";
    /**
     * Set by weixin_Init or by SetSeconid("1","1"). Every login and share method calls sendReq on
     * it, so one of those registrations must run first.
     */
    public static IWXAPI wx_api;
    public static String wx_appid="";

    // Gromore广告
    public static FrameLayout mLayout;
    public static String app_id = "";
    public static String banner_id = "";
    public static String ad_id = "";
    public static String splash_id = "";
    public static RelativeLayout mExpressContainer;
    /**
     * Used for permission checks, the clipboard and the emulator check, and cast to
     * IIdentifierListener when OAID lookup starts. It must therefore be this activity.
     */
    public static Activity AppActivityThis;
    /**
     * Read from Settings.Secure.ADB_ENABLED in onCreate and reported to JS by getIsDev as "1" or
     * "0".
     */
    public static boolean enableAdb = false;
    /**
     * latitude, longitude and mAddressLine hold the last fix that initLoad wrote and are read by
     * CheckHelperService. They stay 0.0, 0.0 and "" until a location is found, and they keep their
     * old values when a later lookup finds nothing.
     */
    private static double latitude;
    private static double longitude;
    private static String mAddressLine = "";
    @SuppressLint("StaticFieldLeak")
    public static Activity gameActivity;
    private static String adType;
    /**
     * Assigned twice in createFeedView. The value it keeps is the feed_content view from
     * activity_feed.
     */
    private static RelativeLayout mFeedContainer;
    public static RelativeLayout mSplashContainer;

    /**
     * The field shares its name with the copyText method, which Java allows. callJsLoginFunction
     * sends this field as the second argument of wxLoginResult.
     */
    public static String copyText = "";
    /**
     * Width and height in pixels of the square thumbnail made in wechat_share_image. The image is
     * scaled to this size whatever its aspect ratio.
     */
    private static final int THUMB_SIZE = 320;
    public static Activity app;
    /**
     * Names the SDK whose reward video last reported a load. rewardLoadSuccess sets it and
     * SetSeconid("2","7") reads it, with "gromore" as the default.
     */
    public static String loadSuccessAdType = "gromore";

    /**
     * Loads the ad JSON into AdConfig, then starts each SDK whose app id key is not "". A missing
     * key gives null, and null is not equal to "", so that SDK's init still runs.
     */
    public static void AdVideoInit(String adInfo){
        Log.i(TAG, "初始化广告");
        JSONObject jsonObject = JSON.parseObject(adInfo);
        Gson gson = new Gson();
        AdConfig dataObj = gson.fromJson(String.valueOf(jsonObject), AdConfig.class);
        AdConfig config = new AdConfig();
        config.loadConfig(jsonObject);
        // 两家广告
        if(!Objects.equals(jsonObject.getString("sigmob_app_id"), "")){
            sigmobInit(); // sigmob广告
        }
        if(!Objects.equals(jsonObject.getString("app_id"), "")){
            GroMoreAdInit(); // Gromore广告
        }
    }

    /**
     * Configures the shared WindMillAd instance and starts it with the Sigmob app id from
     * AdConfig. Only a true return is reported to JS, as "1". A failed start sends nothing.
     */
    public static void sigmobInit() {
        WindMillAd sharedAds = WindMillAd.sharedAds();
        sharedAds.setAdult(true);
        sharedAds.setPersonalizedAdvertisingOn(true);
        sharedAds.setDebugEnable(true);
        boolean initialize = sharedAds.startWithAppId(app,AdConfig.getSigmobAppId());
        if(initialize) {
            callAdInitResult("1");
        }
    }

    // 初始化Gromore广告
    private static void GroMoreAdInit() {
        Log.i(TAG, "初始化广告"+ AppActivity.app_id);
        TTAdSdk.init(AppActivity.app,
                new TTAdConfig.Builder()
                        .appId(AdConfig.getGroMoreAppId())
                        .useMediation(true)
                        .allowShowNotify(true)
                        .customController(getTTCustomController())
                        .debug(false)
                        .build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i(TAG, "初始化成功，启动广告");
                // 横幅广告
                if(!Objects.equals(AdConfig.getBannerId(), "")) {
                    // The visibility change is posted to the UI thread. The loader on the next
                    // lines is called straight from the callback thread and does not wait for it.
                    app.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mExpressContainer.setVisibility(View.VISIBLE);
                        }
                    });
                    BannerAdActivity.loadBanner(gameActivity, AdConfig.getBannerId(), mExpressContainer);

                }
                // 开屏广告
                if(!Objects.equals(AdConfig.getSplashId(), "")) {
                    Log.i(TAG, "开屏广告准备加载");
                    app.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSplashContainer.setVisibility(View.VISIBLE);
                        }
                    });

                    SplashActivity2.loadSplash(gameActivity, AdConfig.getSplashId(), mSplashContainer);

                }

                // 插屏广告
                if(!Objects.equals(AdConfig.getFullScreenId(), "")) {
                    loadFullScreenAd();
                }
            }

            @Override
            public void fail(int code, String msg) {
                Log.e("GroMore", "fail:  code = " + code + " msg = " + msg);
            }
        });
    }

    /**
     * Each override returns the superclass default, so the SDK gets its standard answers for
     * device data and permissions. Restrictions would be added here.
     */
    private static TTCustomController getTTCustomController() {
        return new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }
           // 隐私策略配置
            public MediationPrivacyConfig getPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }

                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }
                };
            }

            @Override
            public IMediationPrivacyConfig getMediationPrivacyConfig() {
                return getPrivacyConfig();
            }
        };
    }

    /**
     * Puts plain text on the system clipboard with the label "Copied Text". It needs
     * AppActivityThis to be set, which onCreate does.
     */
    public static void copyText(String content) {
        ClipboardManager cm = (ClipboardManager) AppActivityThis.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Copied Text", content);
        // 将ClipData内容放到系统剪贴板里
        cm.setPrimaryClip(mClipData);
    }

    /**
     * Returns the first clip item coerced to text, or null when the clipboard holds no clip or no
     * items.
     */
    public static String getText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            CharSequence text = clip.getItemAt(0).coerceToText(context);
            return text.toString();
        }
        return null;
    }

    /**
     * Sends "1" when ADB is enabled and "0" otherwise. Each call creates a new Timer that fires
     * once after 500 ms.
     */
    public static void getIsDev() {
        int i = 0;
        if (enableAdb == true) {
            i = 1;
        }
        Log.i("jswrapper","cc.SDKTools.setIsDev(\""+ i +"\")");
        final String js = "cc.SDKTools.setIsDev('" + i + "')";
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The timer runs on its own thread, so queueEvent moves the evaluation onto the GL
                // thread that runs the JS engine.
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
                    @Override
                    public void run() {
                        // call cocos 里面的函数

                        Cocos2dxJavascriptJavaBridge.evalString(js);
                    }
                });
            }
        };

        new Timer().schedule(task, 500);
    }


    /**
     * Callback from MdidSdkHelper.InitSdk, which SetSeconid("4","2") starts. The support flag z is
     * ignored. A null supplier sends nothing to JS; otherwise the OAID is forwarded.
     */
    @Override
    public void OnSupport(boolean z, IdSupplier idSupplier) {
        if (idSupplier == null) {
            return;
        }
        String oaid = idSupplier.getOAID();
        callJsOaidFunction(oaid);
    }

    public static void callJsOaidFunction(String oaid){
        Log.i("jswrapper","cc.SDKTools.setOaid(\""+ oaid +"\")");
        // The OAID is escaped for the single-quoted literal. Only the log line above shows it
        // unescaped.
        final String js = "cc.SDKTools.setOaid('" + escapeJsString(oaid) + "')";
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
                    @Override
                    public void run() {
                        // call cocos 里面的函数

                        Cocos2dxJavascriptJavaBridge.evalString(js);
                    }
                });
            }
        };

        new Timer().schedule(task, 500);
    }

    /**
     * Returns 0 when fine location permission is missing and asks for it with request code 1, so
     * onRequestPermissionsResult runs initLoad later. With permission it returns initLoad's 1 or
     * -1.
     */
    public static int getLocationStatus() {
        Log.i(TAG, "getLocationStatus");
        //检测权限获取：
        if(ContextCompat.checkSelfPermission(AppActivityThis, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //进行权限申请，requestCode为1，结果在onRequestPermissionsResult()中处理
            ActivityCompat.requestPermissions(AppActivityThis, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},1);
            return 0;
        } else {
            //用户已经同意授权
            return initLoad();
        }
    }
    /**
     * Returns only the network provider's last known location, which is null when that provider
     * has none cached. No fresh fix is requested.
     */
    public static Location getlocation(Context context) {
        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        Location gps_location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location net_location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        return net_location;
    }

    /**
     * Returns 1 when a last-known location exists and -1 when it doesn't. The report is still sent
     * in the -1 case, without fresh coordinates. If the geocoder throws IOException, the report
     * carries the new coordinates with the last address.
     */
    public static int initLoad(){
        Location location = getlocation(AppActivityThis);
        if(location !=null){
            latitude = location.getLatitude();  //纬度
            longitude = location.getLongitude(); //经度
            // At most one result is asked for, and the first address line is taken. An empty
            // result keeps the previous mAddressLine.
            Geocoder gcd = new Geocoder(app, Locale.getDefault());
            java.util.List<Address> addresses;
            try {
                addresses = gcd.getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    mAddressLine = addresses.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The device report is sent in both branches. A missing location changes only the
            // coordinates that are reported.
            CheckHelperService();
            return 1;
        }else{
            Log.i(TAG,"getlocation=null");
            CheckHelperService();
            return -1;
        }
    }

    // 按 requestType 分发：1 微信，2 广告，3 防作弊，4 其他功能
    public static void SetSeconid(String requestType, String openOrCancel, String params){
        // jsonObject stays null when params is null or "". Sub-actions that read it need a
        // non-empty params.
        JSONObject jsonObject = null;
        if (params != null && !"".equals(params)) {
            jsonObject = JSON.parseObject(params);
        }

        switch (requestType) {
            // 微信相关
            case "1":
                // Sub-actions: "1" registers the app id, "2" starts login with the fixed state
                // "since", and "3" shares a webpage.
                switch (openOrCancel) {
                    case "1":
                        wx_appid = jsonObject.getString("app_id");
                        Log.e(TAG, wx_appid);
                        Log.e(TAG, "微信注册应用开始");
                        // This path creates the API with signature checking off. weixin_Init
                        // creates it with signature checking on.
                        wx_api = WXAPIFactory.createWXAPI(app, wx_appid, false);
                        wx_api.registerApp(wx_appid);
                        break;
                    case "2":
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "since";
                        wx_api.sendReq(req);
                        break;
                    case "3":
                        //1.创建一个webpage对象，用于封装要分享的URL网页
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = jsonObject.getString("webUrl");

                        //2.使用上面的webpage对象创建一个WXMediaMessage对象，可以设置文章标题，描述和缩略图
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = jsonObject.getString("title");
                        msg.description = jsonObject.getString("content");

                        // If the thumbnail bytes can't be read, the share still goes out without a
                        // thumbnail.
                        byte[] bytes = DeviceUtils.getImageBytes(jsonObject.getString("imageUrl"));
                        // 缩略图读不到时不带缩略图分享
                        if (bytes != null) {
                            Bitmap thumb = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            msg.thumbData = DeviceUtils.bmpToByteArray(thumb, false);
                        }
                        //3.创建发送消息给微信的请求对象
                        final SendMessageToWX.Req req1 = new SendMessageToWX.Req();
                        // buildTransaction returns its argument, so the transaction is the JSON
                        // "transaction" value as given.
                        req1.transaction = buildTransaction(jsonObject.getString("transaction"));
                        req1.message = msg;
                        req1.scene = 0;
                        req1.userOpenId = getOpenId();

                        //4.发送请求消息给微信终端
                        wx_api.sendReq(req1);
                }

                break;
            case "2":
                // 广告相关
                switch (openOrCancel) {
                    case "1":
                        // Unlike AdVideoInit, this path reads both app ids back from AdConfig
                        // after loading it, rather than from the raw JSON.
                        new AdConfig().loadConfig(jsonObject);
                        if(!Objects.equals(AdConfig.getSigmobAppId(), "")){
                            sigmobInit();
                        }
                        if(!Objects.equals(AdConfig.getGroMoreAppId(), "")){
                            GroMoreAdInit();
                        }
                        break;
                    case "5":
                        // 插屏
                        if(AdConfig.getSigmobAppId() != null && !"".equals(AdConfig.getSigmobAppId()) && !"0".equals(AdConfig.getSigmobInterstitialId())) {
                            SigmobInterstitialAd.showInterstitial();
                        } else if(AdConfig.getGroMoreAppId() != null && !"0".equals(AdConfig.getFullScreenId())) {
                            FullScreenAd.showFullScreenAd();
                        }
                        break;
                    case "7":
                        // 激励加载成功展示
                        if(Objects.equals(loadSuccessAdType, "gromore")){
                            RewardVideoManager.showRewardVideo();
                        }else if(Objects.equals(loadSuccessAdType, "sigmob")){
                            SigmobRewardAd.showRewardAd();
                        }
                        break;
                    case "8":
                        // 全局插屏
                        if(AdConfig.getSigmobAppId() != null && !"".equals(AdConfig.getSigmobAppId())
                                && AdConfig.getSigmobInterstitialId() != null && !"".equals(AdConfig.getSigmobInterstitialId())) {
                            SigmobInterstitialAd.showInterstitial();
                        } else if(AdConfig.getGroMoreAppId() != null && !"".equals(AdConfig.getGroMoreAppId())
                                && AdConfig.getFullScreenId() != null && !"".equals(AdConfig.getFullScreenId())) {
                            FullScreenAd.showFullScreenAd();
                        }
                        break;
                    case "2":
                        // 激励加载
                        new AdConfig().loadRewardConfig(jsonObject);
                        if(Objects.equals(AdConfig.getRewardAdType(), "gromore")){
                            if(Objects.equals(AdConfig.getGroMoreAppId(), "")
                                    || Objects.equals(AdConfig.getGroMoreRewardId(), "")){
                                if(Objects.equals(AdConfig.getSigmobAppId(), "")
                                        || Objects.equals(AdConfig.getSigmobRewardId(), "")){
                                    break;
                                }
                                SigmobRewardAd.initAndLoad(gameActivity);
                                break;
                            }
                        }else{
                            if(!Objects.equals(AdConfig.getSigmobAppId(), "")
                                    && !Objects.equals(AdConfig.getSigmobRewardId(), "")){
                                SigmobRewardAd.initAndLoad(gameActivity);
                                break;
                            }
                            if(Objects.equals(AdConfig.getGroMoreAppId(), "")
                                    || Objects.equals(AdConfig.getGroMoreRewardId(), "")){
                                break;
                            }
                        }
                        RewardVideoManager.init(gameActivity);
                        break;
                    case "6":
                        // 信息流
                        app.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mFeedContainer.setVisibility(View.VISIBLE);
                            }
                        });
                        FeedAdActivity.loadFeed(app, mFeedContainer);
                        break;
                    case "9":
                        // 信息流关闭
                        app.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(mFeedContainer != null){
                                    mFeedContainer.removeAllViews();
                                }
                            }
                        });
                        break;
                }
                break;

            // 防作弊
            case "3":
                switch (openOrCancel){
                    case "1":
                        // Product info is loaded into RoleInfo before the anti-cheat module is
                        // initialized.
                        new RoleInfo().loadProduct(jsonObject);
                        // 防作弊 - 初始化
                        AntiCheat.initialize(AppActivity.app);
                        break;
                    case "2":
                        // JSON parsing failures are rethrown unchecked and reach the caller of
                        // SetSeconid.
                        try {
                            new RoleInfo().loadRole(jsonObject);
                            // 防作弊 - 设置角色信息并同步时间
                            AntiCheat.setRoleAndSync();
                        } catch (com.alibaba.fastjson.JSONException | JSONException e) {
                            throw new RuntimeException(e);
                        }
                        break;
                    case "3":
                        // 防作弊 - 拿Token
                        AntiCheat.fetchToken(1);
                        break;
                    case "4":
                        // 防作弊 - 释放
                        AntiCheat.release();
                        break;
                }
                break;
            // 其他功能
            case "4":

                switch (openOrCancel){
                    case "1":
                        // Ends the process at once, and none of the activity lifecycle callbacks
                        // run.
                        System.exit(0);
                        break;
                    case "2":
                        // Passes this activity as the listener, so the result arrives in
                        // OnSupport.
                        MdidSdkHelper.InitSdk(AppActivityThis, true, (IIdentifierListener) AppActivityThis);
                        break;
                    case "4":
                        // getContext comes from Cocos2dxActivity. The JSON "url" value is copied
                        // with the same label that copyText uses.
                        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        String text = jsonObject.getString("url");

                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Copied Text", text);

                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        break;
                    case "6":
                        // A checkLocation of "1" refreshes the location first; any other value
                        // reports the stored coordinates at once.
                        getAddress(jsonObject.getString("checkLocation"));
                        break;
                }
                break;
        }
    }

    /**
     * Tells JS through cc.SDKTools.initSuccess after a 500 ms delay on the GL thread.
     */
    public static void callJsRewardInit(){
        Log.i("jswrapper","cc.SDKTools.initSuccess()");
        final String js = "cc.SDKTools.initSuccess()";
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
                    @Override
                    public void run() {
                        // call cocos 里面的函数
                        Cocos2dxJavascriptJavaBridge.evalString(js);
                    }
                });
            }
        };

        new Timer().schedule(task, 500);
    }

    public static void callJsRewardFunction(String success){
        Log.i("jswrapper","cc.SDKTools.setRewardResult(\""+ success +"\")");
        // The result string is escaped for the single-quoted literal and delivered after the same
        // 500 ms timer.
        final String js = "cc.SDKTools.setRewardResult('" + escapeJsString(success) + "')";
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
                    @Override
                    public void run() {
                        // call cocos 里面的函数

                        Cocos2dxJavascriptJavaBridge.evalString(js);
                    }
                });
            }
        };

        new Timer().schedule(task, 500);
    }

    public static void rewardLoadSuccess(String type) {
        // The ad type is stored before JS is notified, so a show request sent in reply already
        // selects the right SDK.
        loadSuccessAdType = type;
        Log.i("jswrapper", "cc.SDKTools.rewardLoadSuccess()");
        final String js = "cc.SDKTools.rewardLoadSuccess()";
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        // call cocos 里面的函数
                        Cocos2dxJavascriptJavaBridge.evalString(js);
                    }
                });
            }
        };

        new Timer().schedule(task, 500);
    }

    public static void callJsEcpmFunction(JSONObject ecpmInfo){
        String jsonStr = "";
        // With a null ecpmInfo, js stays empty and an empty script is still scheduled.
        if (ecpmInfo != null) {
            Log.i("jswrapper","cc.SDKTools.wxEcpmResult(\""+ ecpmInfo.toJSONString() +"\")");
            jsonStr = "cc.SDKTools.wxEcpmResult('" + escapeJsString(ecpmInfo.toJSONString()) + "')";
        }
        final String js = jsonStr;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
                    @Override
                    public void run() {
                        // call cocos 里面的函数

                        Cocos2dxJavascriptJavaBridge.evalString(js);
                    }
                });
            }
        };

        new Timer().schedule(task, 500);
    }

    public static void callJsShareFunction(String success){
        Log.i("jswrapper","cc.TSSDKTool.wxShareResult");
        // Uses double quotes. escapeJsString escapes both kinds of quote, so either kind of
        // delimiter works.
        final String js = "cc.SDKTools.wxShareResult(\""+escapeJsString(success)+"\")";
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
                    @Override
                    public void run() {
                        // call cocos 里面的函数

                        Cocos2dxJavascriptJavaBridge.evalString(js);
                    }
                });
            }
        };

        new Timer().schedule(task, 500);
    }

    public static void callJsLoginFunction(String code){
        Log.i(TAG,"cc.TSSDKTool.wxLoginResult");
        // There is no timer here; the call is queued on the GL thread at once, with the code and
        // the stored copyText.
        final String js = "cc.SDKTools.wxLoginResult('"+escapeJsString(code)+"','"+escapeJsString(copyText)+"')";
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    // 调用 cc.SDKTools 上指定名称的函数
    public static void callJsFunction(String method, String param){
        // Example: method "foo" and param "a'b" give cc.SDKTools['foo']('a\'b'). The bracket
        // lookup accepts any escaped name.
        final String js = "cc.SDKTools['" + escapeJsString(method) + "']('" + escapeJsString(param) + "')";
        Log.i(TAG, js);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    public static void ShowSplashAD() {
        // 开屏广告
        Intent intent = new Intent(app, SplashActivity.class);
        // SplashActivity gets the splash id from AdConfig through the "splash_ad_id" extra.
        intent.putExtra("splash_ad_id", AdConfig.getSplashId());
        AppActivity.app.startActivity(intent);
    }

    public static void WechatInit( String appId) {
        wx_appid = appId;
        weixin_Init();
    }

    /**
     * 微信登录
     */
    public static void weixin_login(String state) {
        Log.e(TAG, "AppActivity weixin_login======"+state);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The caller's state is passed through to the auth request without change.
        req.state = state;
        wx_api.sendReq(req);
    }

    public static void weixin_Init() {
        Log.e(TAG, wx_appid);
        Log.e(TAG, "微信注册应用开始");
        // Uses the activity that Cocos2dxHelper holds and enables signature checking.
        wx_api = WXAPIFactory.createWXAPI(Cocos2dxHelper.getActivity(), wx_appid, true);
        wx_api.registerApp(wx_appid);
    }

    public static void callAdInitResult(String content){
        final String js = "cc.SDKTools.callAdInitResult('"+escapeJsString(content)+"')";
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
                    @Override
                    public void run() {
                        // call cocos 里面的函数

                        Cocos2dxJavascriptJavaBridge.evalString(js);
                    }
                });
            }
        };

        new Timer().schedule(task, 500);
    }

    /**
     * For "1" with permission, initLoad runs and sends the report. For "1" without permission, the
     * request is made and the report waits for a grant, while a denial only logs. Any other value
     * reports the stored values at once.
     */
    public static void getAddress(String requestType) {
        if (Objects.equals(requestType, "1")) {
            if (ContextCompat.checkSelfPermission(AppActivityThis, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                initLoad();
            } else {
                ActivityCompat.requestPermissions(AppActivityThis, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        } else {
            CheckHelperService();
        }
    }

    public static boolean checkAndroidNotBelowN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean checkVersionValid() {
        return wx_api.getWXAppSupportAPI() >= 0x27000D00;
    }

    private static boolean checkWechatVersion() {
        // Both checks must pass, and checkVersionValid needs wx_api to be registered first.
        return AppActivity.checkVersionValid() && AppActivity.checkAndroidNotBelowN();
    }


    // 分享图片到微信
    public static void wechat_share_image(final String imgPath) {
        // The image is downloaded on the calling thread before anything is built.
        byte[] bytes = getByteArrayImage(imgPath);
        // 图片读不到就没有可分享的内容
        if (bytes == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is made before the full bitmap is recycled, because it is scaled from that
        // bitmap.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        msg.thumbData = DeviceUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = 0;
        req.userOpenId = getOpenId();
        wx_api.sendReq(req);
    }

    // 分享文字到微信
    public static void wechat_share_text(final String content) {
        // The same text goes into the text object and the description. No userOpenId is set on
        // this request.
        WXTextObject textObj = new WXTextObject();
        textObj.text = content;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;

        msg.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text"); //"text"的唯一性标示
        req.message = msg;
        req.scene = 0;
        wx_api.sendReq(req);
    }

    /**
     * Reads the whole URL into memory in 4096-byte chunks. It returns null when the address is
     * malformed or cannot be read.
     */
    private static byte[] getByteArrayImage(String image){
        URL url = null;
        try {
            url = new URL(image);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // try-with-resources closes the stream on both success and IOException.
        try (InputStream stream = url.openStream()) {
            byte[] chunk = new byte[4096];
            int bytesRead;

            // The loop ends when read returns -1 at end of stream, or 0.
            while ((bytesRead = stream.read(chunk)) > 0) {
                bos.write(chunk, 0, bytesRead);
            }

        } catch (IOException e) {

            e.printStackTrace();
            return null;
        }
        return bos.toByteArray();
    }

    /**
     * 分享网页到微信
     */
    public static void wechat_share_url(final String state) {
        Log.e(TAG, state);
        JSONObject json = JSON.parseObject(state);
        //1.创建一个webpage对象，用于封装要分享的URL网页
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = json.getString("webUrl");

        //2.使用上面的webpage对象创建一个WXMediaMessage对象，可以设置文章标题，描述和缩略图
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = json.getString("title");
        msg.description = json.getString("content");
        byte[] bytes = getByteArrayImage(json.getString("imageUrl"));
        // 缩略图读不到时不带缩略图分享
        if (bytes != null) {
            Bitmap thumb = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            msg.thumbData = DeviceUtils.bmpToByteArray(thumb, false);
        }
        //3.创建发送消息给微信的请求对象
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(json.getString("transaction"));
        req.message = msg;
        req.scene = 0;
        req.userOpenId = getOpenId();

        //4.发送请求消息给微信终端
        wx_api.sendReq(req);
    }
    /**
     * Returns the type unchanged, so requests of the same type share one transaction string.
     */
    private static String buildTransaction(final String type) {
        return type;
    }

    // 转义字符串，使其能放进引号包围的JS字符串字面量
    private static String escapeJsString(String value) {
        // String.valueOf turns null into "null", so a null value is sent as that four-letter text.
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                // Example: a'b followed by a newline becomes a\'b\n.
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * Always returns "", and each request that sets userOpenId gets that value.
     */
    private static String getOpenId(){
        return "";
    }

    /**
     * Builds a JSON report of the accessibility, SIM, multi-open, emulator, root and battery
     * checks, the installed non-system package names and the stored location, and sends it to
     * cc.SDKTools.report_address on the GL thread.
     */
    private static void CheckHelperService() {
        boolean accessibilityEnabled = DeviceUtils.isAccessibilityEnabled(app);
        List<ApplicationInfo> installedApplications = DeviceUtils.getInstalledApplications(app);
        List<String> appNames = new ArrayList<>();
        for (ApplicationInfo applicationInfo : installedApplications) {
            // A package counts as non-system when its FLAG_SYSTEM bit is clear.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                String appName = applicationInfo.packageName;
                appNames.add(appName);
            }
        }
        boolean hasSim = DeviceUtils.hasSimCard(app); //是否有SIM卡
        boolean isMulti = DeviceUtils.isMultiOpen(app); //是否跑分身
        boolean isEmulator = DeviceUtils.isEmulator(AppActivityThis); //是否使用模拟器
        boolean isRoot = DeviceUtils.isRooted(); //是否已root
        JSONObject json = new JSONObject();
        json.put("accessibility", accessibilityEnabled);
        json.put("is_sim", hasSim);
        json.put("is_multi", isMulti);
        json.put("is_emulator", isEmulator);
        json.put("is_root", isRoot);
        json.put("is_battery", PowerReceiver.checkBattery(AppActivityThis));
        json.put("app_names", JSON.toJSON(appNames));
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        json.put("address", mAddressLine);
        Log.i(TAG, "cc.TSSDKTool.report_address");
        // 转义反斜杠和单引号，使其能放进单引号包围的JS字符串
        String report = JSON.toJSONString(json).replace("\\", "\\\\").replace("'", "\\'");
        final String js = "cc.SDKTools.report_address('"+ report +"')";
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    /**
     * Stores the user id and order number in AdConfig, then picks the SDK by the same rules as
     * SetSeconid("2","2"). The difference is that the Sigmob paths show an ad here instead of
     * loading one, and null ids count as empty.
     */
    public static void loadAd(String info) {
        JSONObject jsonObject = JSON.parseObject(info);
        AdConfig.setUserId(jsonObject.getString("user_id"));
        AdConfig.setOrderNo(jsonObject.getString("order_no"));
        Log.i(TAG, "loadAd广告，order_no：" + jsonObject.getString("order_no"));
        if(Objects.equals(AdConfig.getRewardAdType(), "gromore")){
            if(AdConfig.getGroMoreAppId() == null || "".equals(AdConfig.getGroMoreAppId())
                    || AdConfig.getGroMoreRewardId() == null || "".equals(AdConfig.getGroMoreRewardId())){
                if(AdConfig.getSigmobAppId() == null || "".equals(AdConfig.getSigmobAppId())
                        || AdConfig.getSigmobRewardId() == null || "".equals(AdConfig.getSigmobRewardId())){
                    return;
                }
                SigmobRewardAd.showRewardAd();
                return;
            }
        }else{
            if(AdConfig.getSigmobAppId() != null && !"".equals(AdConfig.getSigmobAppId())
                    && AdConfig.getSigmobRewardId() != null && !"".equals(AdConfig.getSigmobRewardId())){
                SigmobRewardAd.showRewardAd();
                return;
            }
            if(AdConfig.getGroMoreAppId() == null || "".equals(AdConfig.getGroMoreAppId())
                    || AdConfig.getGroMoreRewardId() == null || "".equals(AdConfig.getGroMoreRewardId())){
                return;
            }
        }
        RewardVideoManager.init(gameActivity);
    }

    // 展示激励广告
    public static void showRewardAd(String userId) {
        Log.i(TAG, "展示激励广告");
        RewardVideoManager.showRewardVideo();
    }

    // 预加载插屏广告
    public static void loadFullScreenAd() {
        Log.i(TAG, "初始化成功，预加载插屏广告");
        FullScreenAd.initAd(AppActivity.app);
    }
    // sigmob开屏广告
    public static void load_sigmob_splash_ad() {
        // Permissions are requested and the Sigmob splash activity is started right after; it does
        // not wait for the permission answer.
        WindAds.requestPermission(app);
        Intent intent = new Intent(app, com.ads.sigmob.SplashActivity.class);
        app.startActivity(intent);
    }

    /**
     * Inflates the banner layout into Cocos2dxActivity's mFrameLayout and looks up its container.
     * It then sets the GL surface to a translucent pixel format; createSplashView does the same.
     */
    public void createBannerView(){
        View view = LayoutInflater.from(this).inflate(R.layout.activity_banner,null);
        mFrameLayout.addView(view);
        mExpressContainer = this.findViewById(R.id.express_container);
        getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }
    public void createSplashView(){
        View view = LayoutInflater.from(this).inflate(R.layout.activity_splash,null);
        mFrameLayout.addView(view);
        mSplashContainer = this.findViewById(R.id.splash_container);
        getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }
    // 创建信息流广告的自定义容器
    public void createFeedView(){
        View view = LayoutInflater.from(this).inflate(R.layout.activity_banner,null);// 定义广告容器
        mFrameLayout.addView(view);
        mFeedContainer = this.findViewById(R.id.express_container);
        // These window flags let the activity show over the lock screen and turn the screen on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        View feedView = LayoutInflater.from(this).inflate(R.layout.activity_feed,null);
        mFrameLayout.addView(feedView);
        mFeedContainer = this.findViewById(R.id.feed_content);
    }

    /**
     * Code 1 is used by both permission requests. A grant runs initLoad, which sends the report; a
     * denial sends no report.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if(requestCode==1){
            if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                initLoad();
            }else{
                Log.e(TAG, "当前没有获得定位授权");
            }
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // The arguments request 5-6-5 RGB with no alpha channel, a 16-bit depth buffer and an
        // 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    // 进入游戏
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // An instance that is not the task root stops here, so the static fields keep pointing at
        // the root instance.
        if (!isTaskRoot()) {
            return;
        }

        gameActivity = this;
        app = this;

        SDKWrapper.getInstance().init(this);
        AppActivityThis = this;

        // The containers are created before any ad call can use them. getIsDev runs after
        // enableAdb has been read.
        createBannerView();
        createSplashView();
        createFeedView();
        Settings.Global.getInt(this.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        enableAdb = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0;
        getIsDev();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the root instance shuts down SDKWrapper, matching the init that only it ran in
        // onCreate.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onRestart(){
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    protected void onStart() {
        // The wrapper is told before super here. In onStop and onPause it is told after super.
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
