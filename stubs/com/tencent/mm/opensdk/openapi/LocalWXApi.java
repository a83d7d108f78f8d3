// Stand-in for the WeChat OpenSDK's API, playing the WeChat app's part locally (the WeChat app is not available here).
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;

import java.util.UUID;

/**
 * Unlike the OpenSDK, which hands requests to the installed WeChat app, sendReq answers sign-in
 * and share requests itself at once by starting the app's own .wxapi.WXEntryActivity with ERR_OK
 * and a random sign-in code; handleIntent then reads that answer back.
 */
class LocalWXApi implements IWXAPI {
    private static final String TAG = "WXApiStub";
    /** API level the stand-in app reports as installed. */
    static final int SUPPORTED_API_LEVEL = 0x27000D00;

    private final Context context;
    private String appId;

    LocalWXApi(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        if (appId == null || appId.isEmpty()) return false;
        this.appId = appId;
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (appId == null || req == null || context == null) return false;
        BaseResp resp;
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = UUID.randomUUID().toString().replace("-", "");
            auth.state = ((SendAuth.Req) req).state;
            resp = auth;
        } else if (req instanceof SendMessageToWX.Req) {
            if (((SendMessageToWX.Req) req).message == null) return false;
            resp = new SendMessageToWX.Resp();
        } else {
            return false;
        }
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = req.transaction;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
        intent.putExtras(extras);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no callback activity: " + e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle b = intent == null ? null : intent.getExtras();
        if (b == null || handler == null) return false;
        BaseResp[] resps = {new SendAuth.Resp(), new SendMessageToWX.Resp()};
        for (BaseResp resp : resps) {
            if (resp.fromBundle(b)) {
                handler.onResp(resp);
                return true;
            }
        }
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        if (req.fromBundle(b)) {
            handler.onReq(req);
            return true;
        }
        return false;
    }

    @Override
    public int getWXAppSupportAPI() {
        return SUPPORTED_API_LEVEL;
    }
}
