// Stand-in for the WeChat SDK's WXImageObject (the old com.tencent.mm.sdk SDK is not served here).
package com.tencent.mm.sdk.modelmsg;

/**
 * An image shared from a local file.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {

    public String imagePath;

    public void setImagePath(String path) {
        this.imagePath = path;
    }
}
