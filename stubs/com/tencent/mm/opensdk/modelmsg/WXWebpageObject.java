// Stand-in for the WeChat OpenSDK's web page share object (the WeChat app is not available here).
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
