/*
 * Keeps one static anti-cheat session and turns it into a JSON token for the game script.
 * initialize stamps a fresh UUID session id and takes the product id from RoleInfo. setRoleAndSync
 * copies the current RoleInfo role into an org.json object with a timestamp. fetchToken merges the
 * session, the role and three DeviceUtils checks into a fastjson object and hands its string to
 * AppActivity.callJsFunction. release clears the session id, so the other two methods only log an
 * error until initialize runs again.
 */
package com.tormenix.lczhh.anticheat;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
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
    /**
     * Null before initialize and after release; setRoleAndSync and fetchToken check only this
     * field to decide whether a session exists.
     */
    private static String sessionId;
    private static String productId;
    /**
     * Reset by both initialize and release, so a token fetched before any role sync in the current
     * session carries a null role.
     */
    private static JSONObject role;
    /**
     * Milliseconds of the last role sync, set to 0 by initialize; release leaves it as it was.
     */
    private static long syncTime;

    public static void initialize(Context ctx) {
        context = ctx;
        // Read once here, so a later RoleInfo.loadProduct reaches the token only after initialize
        // runs again.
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
        // Values are read from RoleInfo at call time, so the role must be loaded first; org.json
        // drops a key whose value is null instead of storing it.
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
        com.alibaba.fastjson.JSONObject token = new com.alibaba.fastjson.JSONObject();
        token.put("session_id", sessionId);
        token.put("product_id", productId);
        // The role is held as org.json but the token is fastjson, so it is round-tripped through
        // its string form to nest as an object rather than a quoted string.
        token.put("role", role == null ? null : JSON.parseObject(role.toString()));
        token.put("sync_time", syncTime);
        token.put("type", type);
        token.put("is_emulator", DeviceUtils.isEmulator(context));
        token.put("is_root", DeviceUtils.isRooted());
        token.put("is_multi", DeviceUtils.isMultiOpen(context));
        // Build time of this token, separate from sync_time, which stays at the last role sync.
        token.put("time", System.currentTimeMillis());
        AppActivity.callJsFunction(TOKEN_METHOD, token.toJSONString());
    }

    public static void release() {
        Log.i(TAG, "release session " + sessionId);
        sessionId = null;
        role = null;
        context = null;
    }
}
