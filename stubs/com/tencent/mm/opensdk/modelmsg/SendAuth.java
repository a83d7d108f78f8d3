// Stand-in for the WeChat OpenSDK's sign-in request/response (the WeChat app is not available here).
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Req and Resp round-trip through a Bundle; this Resp holds only code and state, while the
 * OpenSDK's also carries lang and country.
 */
public final class SendAuth {
    private SendAuth() {}

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override public int getType() { return ConstantsAPI.COMMAND_SENDAUTH; }

        @Override public void toBundle(Bundle b) {
            super.toBundle(b);
            b.putString("wxauth.scope", scope);
            b.putString("wxauth.state", state);
        }

        @Override public boolean fromBundle(Bundle b) {
            if (!super.fromBundle(b)) return false;
            scope = b.getString("wxauth.scope");
            state = b.getString("wxauth.state");
            return true;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override public int getType() { return ConstantsAPI.COMMAND_SENDAUTH; }

        @Override public void toBundle(Bundle b) {
            super.toBundle(b);
            b.putString("wxauth.code", code);
            b.putString("wxauth.state", state);
        }

        @Override public boolean fromBundle(Bundle b) {
            if (!super.fromBundle(b)) return false;
            code = b.getString("wxauth.code");
            state = b.getString("wxauth.state");
            return true;
        }
    }
}
