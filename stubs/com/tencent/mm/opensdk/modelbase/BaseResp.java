// Stand-in for the WeChat OpenSDK's base response (the WeChat app is not available here).
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    private static final String KEY_TYPE = "wxresp.type";
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public interface ErrCode {
        int ERR_OK = 0;
    }

    public abstract int getType();

    public void toBundle(Bundle b) {
        b.putInt(KEY_TYPE, getType());
        b.putInt("wxresp.errCode", errCode);
        b.putString("wxresp.errStr", errStr);
        b.putString("wxresp.transaction", transaction);
        b.putString("wxresp.openId", openId);
    }

    /** Fills this response from b; false when b holds no response of this type. */
    public boolean fromBundle(Bundle b) {
        if (b == null || b.getInt(KEY_TYPE, 0) != getType()) return false;
        errCode = b.getInt("wxresp.errCode");
        errStr = b.getString("wxresp.errStr");
        transaction = b.getString("wxresp.transaction");
        openId = b.getString("wxresp.openId");
        return true;
    }
}
