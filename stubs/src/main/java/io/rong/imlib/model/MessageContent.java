// Stand-in for RongCloud IMLib's MessageContent (the SDK is not served here).
package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * Base of every chat message type (registered with RongIM.registerMessageType and tagged with a
 * MessageTag): it encodes itself to bytes and is Parcelable.
 */
public abstract class MessageContent implements Parcelable {

    public abstract byte[] encode();
}
