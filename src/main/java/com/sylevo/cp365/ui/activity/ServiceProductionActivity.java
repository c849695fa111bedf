/*
 * Shows the page named by the "h5_url" intent extra in a WebView with JavaScript enabled.
 * Following a link whose URL contains a fixed public page address closes the activity instead of
 * loading it. Without the extra, the WebView is left empty.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ServiceProductionActivity extends BaseActivity {
    @Bind(R.id.wv_introdution)
    WebView wv_introdution;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_introduction);
        ButterKnife.bind(this);
        
        Intent intent = getIntent();
        if (intent.hasExtra("h5_url")) {
            String h5_url = intent.getStringExtra("h5_url");
            wv_introdution.getSettings().setJavaScriptEnabled(true);
            wv_introdution.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true after finish tells the WebView the navigation was handled, so
                    // the matched page is not loaded. Every other URL gets the default handling.
                    if (url.contains("http://m.homecare.example/public.shtml")) {
                        ServiceProductionActivity.this.finish();
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    return true;
                }
            });
            wv_introdution.loadUrl(h5_url);
        }
        
    }
}
