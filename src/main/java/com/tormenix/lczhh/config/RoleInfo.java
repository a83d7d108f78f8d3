package com.tormenix.lczhh.config;

import com.a.a.e_2;

/**
 * Product and role sent by the game for anti-cheat. Like AdConfig, the loaders store into static
 * fields that AntiCheat reads.
 */
public class RoleInfo {

    private static String productId;
    private static String roleId;
    private static String roleName;
    private static String serverId;

    public void loadProduct(e_2 json) {
        productId = json.c("product_id");
    }

    public void loadRole(e_2 json) {
        roleId = json.c("role_id");
        roleName = json.c("role_name");
        serverId = json.c("server_id");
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
