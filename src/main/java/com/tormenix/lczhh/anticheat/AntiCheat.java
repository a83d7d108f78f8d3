package com.tormenix.lczhh.anticheat;

import android.content.Context;
import android.util.Log;

import com.a.a.e_2;
import com.tormenix.lczhh.config.DeviceUtils;
import com.tormenix.lczhh.config.RoleInfo;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Anti-cheat session: initialize opens one for the loaded product, setRoleAndSync binds the loaded
 * role, fetchToken hands the game a token, release closes the session. Without a session no token
 * is made.
 */
public class AntiCheat {

    private static final String TAG = "AntiCheat";
    // cc.SDKTools上接收token的函数名
    private static final String TOKEN_METHOD = "setAntiCheatToken";

    private static Context context;
    private static String sessionId;
    private static String productId;
    private static JSONObject role;
    private static long syncTime;

    public static void initialize(Context ctx) {
        context = ctx;
        productId = RoleInfo.getProductId();
        sessionId = UUID.randomUUID().toString();
        role = null;
        syncTime = 0;
        Log.i(TAG, "initialize, product: " + productId);
    }

    public static void setRoleAndSync() throws JSONException {
        if (sessionId == null) {
            Log.e(TAG, "setRoleAndSync before initialize");
            return;
        }
        role = new JSONObject()
                .put("role_id", RoleInfo.getRoleId())
                .put("role_name", RoleInfo.getRoleName())
                .put("server_id", RoleInfo.getServerId());
        syncTime = System.currentTimeMillis();
        Log.i(TAG, "role synced: " + role);
    }

    public static void fetchToken(int type) {
        if (sessionId == null) {
            Log.e(TAG, "fetchToken without a session");
            return;
        }
        e_2 token = new e_2();
        token.a("session_id", sessionId);
        token.a("product_id", productId);
        token.a("role", role == null ? null : e_2.b(role.toString()));
        token.a("sync_time", syncTime);
        token.a("type", type);
        token.a("is_emulator", DeviceUtils.isEmulator(context));
        token.a("is_root", DeviceUtils.isRooted());
        token.a("is_multi", DeviceUtils.isMultiOpen(context));
        token.a("time", System.currentTimeMillis());
        AppActivity.callJsFuntion(TOKEN_METHOD, token.a());
    }

    public static void release() {
        Log.i(TAG, "release session " + sessionId);
        sessionId = null;
        role = null;
        context = null;
    }
}
