package com.tormenix.lczhh.config;

import com.alibaba.fastjson.JSONObject;

/**
 * Product and role sent by the game for anti-cheat. Like AdConfig, the loaders store into static
 * fields that AntiCheat reads.
 */
public class RoleInfo {

    private static String productId;
    private static String roleId;
    private static String roleName;
    private static String serverId;

    public void loadProduct(JSONObject json) {
        productId = json.getString("product_id");
    }

    public void loadRole(JSONObject json) {
        roleId = json.getString("role_id");
        roleName = json.getString("role_name");
        serverId = json.getString("server_id");
    }

    public static String getProductId() {
        return productId;
    }

    public static String getRoleId() {
        return roleId;
    }

    public static String getRoleName() {
        return roleName;
    }

    public static String getServerId() {
        return serverId;
    }
}
