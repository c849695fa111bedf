/*
 * Opens ShowPicActivity for one image on click. Each listener keeps the activity and one URL and
 * passes that URL as the intent's "url" extra.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.view.View;

class PhotoClickListener implements View.OnClickListener {
    private final OrderDetailActivity activity;
    private final String url;

    PhotoClickListener(OrderDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShowPicActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
