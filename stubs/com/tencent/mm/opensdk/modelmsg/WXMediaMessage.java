// Stand-in for the WeChat OpenSDK's media message (the WeChat app is not available here).
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

public class WXMediaMessage {
    private static final String KEY_TITLE = "wxmsg.title";
    private static final String KEY_DESCRIPTION = "wxmsg.description";
    private static final String KEY_THUMB = "wxmsg.thumbData";

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public interface IMediaObject {}

    public WXMediaMessage() {}

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    // Only title, description and thumbData travel; the media object stays behind.
    static void write(WXMediaMessage m, Bundle b) {
        if (m == null) return;
        b.putString(KEY_TITLE, m.title);
        b.putString(KEY_DESCRIPTION, m.description);
        b.putByteArray(KEY_THUMB, m.thumbData);
    }

    static WXMediaMessage read(Bundle b) {
        if (!b.containsKey(KEY_TITLE)) return null;
        WXMediaMessage m = new WXMediaMessage();
        m.title = b.getString(KEY_TITLE);
        m.description = b.getString(KEY_DESCRIPTION);
        m.thumbData = b.getByteArray(KEY_THUMB);
        return m;
    }
}
