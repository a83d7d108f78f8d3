// Stand-in for the WeChat OpenSDK's share request/response (the WeChat app is not available here).
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendMessageToWX {
    private SendMessageToWX() {}

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;
        public String userOpenId;

        @Override public int getType() { return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX; }

        @Override public void toBundle(Bundle b) {
            super.toBundle(b);
            // The OpenSDK also puts the media object into the bundle; this stub leaves it out, so
            // a message read back has none.
            WXMediaMessage.write(message, b);
            b.putInt("wxshare.scene", scene);
            b.putString("wxshare.userOpenId", userOpenId);
        }

        @Override public boolean fromBundle(Bundle b) {
            if (!super.fromBundle(b)) return false;
            message = WXMediaMessage.read(b);
            scene = b.getInt("wxshare.scene");
            userOpenId = b.getString("wxshare.userOpenId");
            return true;
        }
    }

    public static class Resp extends BaseResp {
        @Override public int getType() { return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX; }
    }
}
