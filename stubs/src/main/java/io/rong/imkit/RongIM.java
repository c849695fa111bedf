// Stand-in for RongCloud IMKit's RongIM (the SDK is not served here).
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * The chat kit. There is no chat server here: connect succeeds for any non-empty token (the
 * token stands for the user id, as nothing can resolve it) and reports onTokenIncorrect for an
 * empty one, on the main thread. What the app registers (message types, providers, the receive
 * listener, the current user) is kept and can be read back; with no chat shown, the user info
 * provider and the attach-user-info flag have nothing to act on. startPrivateChat only records the
 * request; no chat screen is shown. logout/disconnect drop the connection.
 */
public class RongIM {

    /**
     * Answers the user info of a chat partner.
     */
    public interface UserInfoProvider {

        UserInfo getUserInfo(String userId);
    }

    private static final RongIM instance = new RongIM();

    private Context context;
    private RongIMClient client;
    private UserInfo currentUserInfo;
    private final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
    private final Map<Class<?>, IContainerItemProvider.MessageProvider> messageTemplates = new HashMap<>();
    private RongIMClient.OnReceiveMessageListener onReceiveMessageListener;
    private String chatTargetId;
    private String chatTitle;

    public static RongIM getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance.context = context;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                    return;
                }
                instance.client = new RongIMClient();
                callback.onSuccess(token);
            }
        });
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        if (!instance.messageTypes.contains(type)) {
            instance.messageTypes.add(type);
        }
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException("ProviderTag missing on " + provider.getClass().getName());
        }
        instance.messageTemplates.put(tag.messageContent(), provider);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        instance.onReceiveMessageListener = listener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
    }

    /** The connection, or null when not connected. */
    public RongIMClient getRongIMClient() {
        return client;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        chatTargetId = targetUserId;
        chatTitle = title;
    }

    /** Target user id of the last startPrivateChat, or null. */
    public String getChatTargetId() {
        return chatTargetId;
    }

    /** Title of the last startPrivateChat, or null. */
    public String getChatTitle() {
        return chatTitle;
    }

    public void logout() {
        disconnect();
    }

    public void disconnect() {
        client = null;
    }

    public List<Class<? extends MessageContent>> getMessageTypes() {
        return messageTypes;
    }

    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return messageTemplates.get(type);
    }

    public RongIMClient.OnReceiveMessageListener getOnReceiveMessageListener() {
        return onReceiveMessageListener;
    }

    public Context getContext() {
        return context;
    }
}
