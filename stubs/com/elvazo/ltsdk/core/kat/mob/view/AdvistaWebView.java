// Stand-in for the ShangTui network SDK (core.kat): its web view, which hands non-web links to the app that handles them.
package com.elvazo.ltsdk.core.kat.mob.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvistaWebView extends WebView {
    public AdvistaWebView(Context context) {
        super(context);
    }

    public AdvistaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** True when an installed app took the link. */
    public boolean handleSchemeUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (getContext().getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        getContext().startActivity(intent);
        return true;
    }
}
