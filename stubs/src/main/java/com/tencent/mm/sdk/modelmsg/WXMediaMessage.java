// Stand-in for the WeChat SDK's WXMediaMessage (the old com.tencent.mm.sdk SDK is not served here).
package com.tencent.mm.sdk.modelmsg;

/**
 * The message a share sends: its media object and a thumbnail.
 */
public class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public byte[] thumbData;
}
