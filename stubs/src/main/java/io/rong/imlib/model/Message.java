// Stand-in for RongCloud IMLib's Message (the SDK is not served here).
package io.rong.imlib.model;

/**
 * A chat message, as the app's listener and message provider receive it. No chat server sends
 * any here, and the app reads nothing from one.
 */
public class Message {
}
