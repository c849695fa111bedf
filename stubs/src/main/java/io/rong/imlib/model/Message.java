// Stand-in for RongCloud IMLib's Message (the SDK is not served here).
package io.rong.imlib.model;

/**
 * A chat message: the user it comes from or goes to, and its content.
 */
public class Message {

    private String targetId;
    private MessageContent content;

    public static Message obtain(String targetId, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.content = content;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }
}
