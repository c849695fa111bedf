/*
 * Plays one voice clip on click. The listener keeps the whole URL array plus an index and passes
 * urls[index] to the activity's playVoice on every click.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

class VoiceClickListener implements View.OnClickListener {
    private final OrderDetailActivity activity;
    private final String[] urls;
    private final int index;

    VoiceClickListener(OrderDetailActivity activity, String[] urls, int index) {
        this.activity = activity;
        this.urls = urls;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.playVoice(urls[index]);
    }
}
