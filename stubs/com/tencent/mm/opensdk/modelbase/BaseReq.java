// Stand-in for the WeChat OpenSDK's base request (the WeChat app is not available here).
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    private static final String KEY_TYPE = "wxreq.type";
    public String transaction;
    public String openId;

    public abstract int getType();

    public void toBundle(Bundle b) {
        b.putInt(KEY_TYPE, getType());
        b.putString("wxreq.transaction", transaction);
        b.putString("wxreq.openId", openId);
    }

    /** Fills this request from b; false when b holds no request of this type. */
    public boolean fromBundle(Bundle b) {
        if (b == null || b.getInt(KEY_TYPE, 0) != getType()) return false;
        transaction = b.getString("wxreq.transaction");
        openId = b.getString("wxreq.openId");
        return true;
    }
}
