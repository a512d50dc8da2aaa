package com.elvazo.ltsdk.core.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The landing page of an own-exchange ad: the extra "url" in a WebView, titled with "title". With
 * "isQuickAppBlock" set, links to quick apps (hap://) are not followed.
 */
public class LitemizeCommentDetailsActivity extends Activity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        boolean quickAppBlock = getIntent().getBooleanExtra("isQuickAppBlock", false);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return quickAppBlock && url != null && url.toLowerCase().startsWith("hap://");
            }
        });
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
