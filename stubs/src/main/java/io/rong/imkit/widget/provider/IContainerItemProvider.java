// Stand-in for RongCloud IMKit's IContainerItemProvider (the SDK is not served here).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Builds and fills the view of one item in a chat list.
 */
public interface IContainerItemProvider {

    View newView(Context context, ViewGroup group);

    /**
     * Shows one message type in the chat (registered with RongIM.registerMessageTemplate and
     * tagged with @ProviderTag): its bubble view, its one-line summary in the conversation list,
     * and what a tap on it does.
     */
    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider {

        public abstract void bindView(View v, int position, K content, Message message);

        public abstract Spannable getContentSummary(K content);

        public abstract void onItemClick(View view, int position, K content, Message message);
    }
}
