// Stand-in for the WeChat OpenSDK's show-message request sent by the app (the WeChat app is not available here).
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class ShowMessageFromWX {
    private ShowMessageFromWX() {}

    public static class Req extends BaseReq {
        public WXMediaMessage message;

        @Override public int getType() { return ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX; }

        @Override public void toBundle(Bundle b) {
            super.toBundle(b);
            WXMediaMessage.write(message, b);
        }

        @Override public boolean fromBundle(Bundle b) {
            if (!super.fromBundle(b)) return false;
            message = WXMediaMessage.read(b);
            return true;
        }
    }
}
