// Stand-in for the AdGain network SDK (gt.api): the in-app landing page of an ad unit.
package com.elvazo.ltsdk.gt.api.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.elvazo.ltsdk.gt.api.AdGainSdk;
import com.elvazo.ltsdk.gt.api.base.common.IntentUtil;
import com.elvazo.ltsdk.gt.api.base.models.AdgainAdUnit;

public class BaseAdActivity extends Activity {
    public static void startLandPageActivity(boolean landPage, AdgainAdUnit unit) {
        if (unit == null) return;
        Bundle extras = new Bundle();
        extras.putString("url", unit.getLandingUrl());
        extras.putBoolean("landPage", landPage);
        AdGainSdk.getInstance().getContext().startActivity(
                IntentUtil.getStartActivityIntent(AdGainSdk.getInstance().getContext(), BaseAdActivity.class, extras));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
