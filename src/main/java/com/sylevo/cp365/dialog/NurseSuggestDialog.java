/*
 * Shows a dialog holding a WebView and two buttons. The WebView loads a bundled HTML page with
 * JavaScript enabled, and the buttons report codes through ICallBack. The buttons do not dismiss
 * the dialog, so closing it is left to the caller.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.ICallBack;

public class NurseSuggestDialog extends BaseDialog implements View.OnClickListener {
    @Bind(R.id.reviewfail_cancel_btn)
    Button btnreviewcancel;
    @Bind(R.id.completeinfo_reviewfail_btn)
    Button btnreviewfail;
    @Bind(R.id.nurse_suggest_webview)
    WebView mWebView;

    ICallBack callback;

    public NurseSuggestDialog(Context context, ICallBack cb) {
        super(context);
        this.setCanceledOnTouchOutside(false);
        setLayoutId(R.layout.nurse_suggest_dialog);
        this.setContentView(getLayoutView());
        ButterKnife.bind(this);
        callback = cb;
        btnreviewcancel.setOnClickListener(this);
        btnreviewfail.setOnClickListener(this);
        WebSettings webSetting = mWebView.getSettings();
        // Overview mode together with the wide viewport scales the page to fit the WebView's
        // width.
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // The page can reach the ScriptObject instance under the JavaScript name client.
        mWebView.addJavascriptInterface(new ScriptObject(), "client");

        mWebView.loadUrl("file:///android_asset/nurse_suggest.html");

    }

    @Override
    public void onClick(View v) {
        // The cancel button reports 10 and the review-fail button reports 9.
        if (v.equals(btnreviewcancel)) {
            callback.onCallBack(10);
        } else if (v.equals(btnreviewfail)) {
            callback.onCallBack(9);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    protected  class ScriptObject {

    }

    Handler handler=new Handler();
}
