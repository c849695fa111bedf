/*
 * Upload success handler: it stores the returned image url in pendingTag and, when the share
 * dialog already exists, copies that url to targetUrl. No response code is checked.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.UploadPicData;

import rx.functions.Action1;

class OrderDetailActivity$22 implements Action1 {
    final OrderDetailActivity activity;

    OrderDetailActivity$22(OrderDetailActivity outer) {
        this.activity = outer;
    }

    @Override
    public void call(Object data) {
        UploadPicData updateImageData = (UploadPicData) data;
        this.activity.pendingTag = updateImageData.getUrl();
        if (this.activity.shareDialog != null) {
            this.activity.shareDialog.targetUrl = this.activity.pendingTag;
        }
    }
}
