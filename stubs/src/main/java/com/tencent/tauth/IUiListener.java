// Stand-in for the QQ open SDK's IUiListener (the SDK is not served here).
package com.tencent.tauth;

/**
 * Outcome of a QQ sign-in or share.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
