/*
 * Click listener that opens ShowPicActivity with the captured url as the "url" extra. The url is
 * fixed when the listener is built, so each picture view needs its own instance.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.view.View;

class OrderDetailActivity$10 implements View.OnClickListener {
    final OrderDetailActivity activity;
    final String url;

    OrderDetailActivity$10(OrderDetailActivity outer, String url) {
        this.activity = outer;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ShowPicActivity.class);
        intent.putExtra("url", this.url);
        this.activity.startActivity(intent);
    }
}
