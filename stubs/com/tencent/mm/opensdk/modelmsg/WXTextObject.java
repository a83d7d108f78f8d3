// Stand-in for the WeChat OpenSDK's text share object (the WeChat app is not available here).
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
