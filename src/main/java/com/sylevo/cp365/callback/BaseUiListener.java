package com.sylevo.cp365.callback;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Listener for the QQ share requests. The outcome of a share is not used, so every answer is
 * ignored.
 */
public class BaseUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError e) {
    }

    @Override
    public void onCancel() {
    }
}
