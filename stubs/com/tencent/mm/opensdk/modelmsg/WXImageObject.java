// Stand-in for the WeChat OpenSDK's image share object (the WeChat app is not available here).
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;

    // The bitmap is encoded at once, so the caller may recycle it afterwards.
    public WXImageObject(Bitmap bmp) {
        if (bmp == null) return;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        imageData = out.toByteArray();
    }
}
