/* Stand-in for the MeiShu network SDK's UrlParser: prepares tracking URLs and ties a source to its ad view. */
package com.elvazo.ltsdk.art.core.utils;

import android.view.View;

import com.elvazo.ltsdk.art.core.domain.SdkAdInfo;

public final class UrlParser {
    private UrlParser() {
    }

    public static String parse(String url) {
        return url;
    }

    public static void bindAdView(SdkAdInfo info, View view) {
        if (view != null) {
            view.setTag(info);
        }
    }
}
