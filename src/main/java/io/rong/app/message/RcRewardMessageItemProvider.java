/*
 * Renders a reward message as a bare TextView whose text comes from getContentSummary, so the chat
 * row and the conversation summary show the same line.
 */
package io.rong.app.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Shows an RcRewardMessage in the chat as one line, "[打赏] text amount元".
 */
@ProviderTag(messageContent = RcRewardMessage.class)
public class RcRewardMessageItemProvider extends IContainerItemProvider.MessageProvider<RcRewardMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // A plain TextView with no layout inflated; bindView casts the view back to TextView, so
        // the two must stay in step.
        return new TextView(context);
    }

    @Override
    public void bindView(View v, int position, RcRewardMessage content, Message message) {
        ((TextView) v).setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(RcRewardMessage content) {
        // Each null part is skipped: content "谢谢" and amount "5" give "[打赏] 谢谢 5元", and both null
        // give just "[打赏]".
        StringBuilder text = new StringBuilder("[打赏]");
        if (content.getContent() != null) {
            text.append(" ").append(content.getContent());
        }
        if (content.getAmount() != null) {
            text.append(" ").append(content.getAmount()).append("元");
        }
        return new SpannableString(text);
    }

    /**
     * A reward message opens nothing.
     */
    @Override
    public void onItemClick(View view, int position, RcRewardMessage content, Message message) {
    }
}
