/*
 * Shows a web page whose URL arrives in the "loadUrl" intent extra. start() packs that extra and
 * launches the activity. onCreate binds the layout views, wires the back and close buttons, and
 * then either loads the URL or finishes. Back presses walk the web history before closing, and
 * onDestroy tears the web view down. Every failure path logs through LogUtils and finishes the
 * activity instead of letting the exception escape.
 */
package com.elvazo.ltsdk.core.kat.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.elvazo.ltsdk.core.kat.R;
import com.elvazo.ltsdk.core.kat.log.LogUtils;
import com.elvazo.ltsdk.core.kat.mob.view.AdvistaWebView;

import java.util.Locale;

public class WebActivity extends AppCompatActivity {
    /**
     * Null until onCreate binds it and again after onDestroy, which is why loadUrl and goBack
     * check it first.
     */
    public AdvistaWebView webView;
    public ImageView backButton;
    public ImageView closeButton;

    @Override
    public final void onBackPressed() {
        // Routes the system back key through goBack, so web history is used up before the activity
        // closes.
        goBack();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.ltmb_ad_activity_web);
            backButton = findViewById(R.id.ltmb_ad_iv_back);
            closeButton = findViewById(R.id.ltmb_ad_iv_close);
            webView = findViewById(R.id.ltmb_ad_web_view);
            // A layout without the web view leaves nothing to show, so the activity closes at
            // once.
            if (webView == null) {
                finishActivity();
                return;
            }
            // Both buttons are optional in the layout; a missing one simply gets no listener.
            View backView = backButton;
            if (backView != null) {
                backView.setOnClickListener(v -> goBack());
            }

            View closeView = closeButton;
            if (closeView != null) {
                closeView.setOnClickListener(v -> finishActivity());
            }

            // The key must match the one start() writes; a missing intent or extra takes the
            // finish branch below.
            final String loadUrl = getIntent() != null ? getIntent().getStringExtra("loadUrl") : null;
            if (!TextUtils.isEmpty(loadUrl)) {
                loadUrl(loadUrl);
                LogUtils.reportEvent(this, 8, 2,0, "");
            } else {
                finishActivity();
            }
        } catch (Throwable th) {
            LogUtils.logError("WebActivity", th);
            finishActivity();
        }
    }

    @Override
    public final void onDestroy() {
        WebView webView = this.webView;
        // The field is cleared before teardown, so later loadUrl or goBack calls see null rather
        // than a destroyed view.
        this.webView = null;
        if (webView != null) {
            try {
                webView.stopLoading();
                // Loading stops and the client is detached before destroy, so the view sends no
                // further page events to this activity.
                webView.setWebViewClient(null);
                webView.destroy();
            } catch (Throwable th) {
                LogUtils.logError("WebActivity", th);
            }
        }
        // Runs even when teardown throws, because that exception is caught above.
        super.onDestroy();
    }

    public final void loadUrl(String url) {
        // The call is ignored when there is no view, the URL is empty, or the activity is already
        // closing.
        if (webView == null || TextUtils.isEmpty(url) || isFinishing()) {
            return;
        }
        try {
            String lowerUrl = url.toLowerCase(Locale.ROOT);
            if (!lowerUrl.startsWith("http")) {
                // Non-http links are handed to the web view; finish when it reports them handled
                if (webView.handleSchemeUrl(url)) {
                    finishActivity();
                    return;
                }
                // An unhandled non-http link leaves the activity open on whatever it currently
                // shows.
                return;
            }

            webView.loadUrl(url);
        } catch (Throwable th) {
            LogUtils.logError("WebActivity", th);
            finishActivity();
        }
    }

    public final void finishActivity() {
        try {
            // The guard lets several paths call this without finishing twice; any error from
            // finish is swallowed.
            if (!isFinishing()) {
                finish();
            }
        } catch (Throwable ignored) {
        }
    }

    public final void goBack() {
        try {
            // Does nothing once the activity is closing or destroyed.
            if (!isFinishing() && !isDestroyed()) {
                WebView webView = this.webView;
                if (webView != null) {
                    try {
                        // If canGoBack or goBack throws, control falls through and the activity
                        // finishes.
                        if (webView.canGoBack()) {
                            this.webView.goBack();
                            return;
                        }
                    } catch (Throwable ignored) {
                    }
                }
                finishActivity();
            }
        } catch (Throwable th) {
            LogUtils.logError("WebActivity", th);
            finishActivity();
        }
    }

    public static void start(Activity activity, String url) {
        // A null or empty URL launches nothing.
        if (url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("loadUrl", url);
        try {
            // A launch failure is only logged; the caller gets no signal.
            activity.startActivity(intent);
        } catch (Throwable th) {
            LogUtils.logError("WebActivity", th);
        }
    }
}
