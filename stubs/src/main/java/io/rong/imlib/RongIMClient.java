// Stand-in for RongCloud IMLib's RongIMClient (the SDK is not served here).
package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * The connection to the chat server, handed out by RongIM.getRongIMClient() while connected.
 * Also holds the callback and listener types of the connection.
 */
public class RongIMClient {

    /**
     * Why a connect failed.
     */
    public enum ErrorCode {
        RC_CONN_USER_OR_PASSWD_ERROR
    }

    /**
     * Result of RongIM.connect: onSuccess with the user id, or onTokenIncorrect for a token the
     * server does not accept, or onError.
     */
    public abstract static class ConnectCallback {

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * Gets incoming messages; left is the number still to come.
     */
    public interface OnReceiveMessageListener {

        boolean onReceived(Message message, int left);
    }
}
