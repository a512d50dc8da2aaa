/* Stand-in for the MeiShu network SDK's AdTrackingReporter: sends an impression or click tracking URL. */
package com.elvazo.ltsdk.art.ad.interstitial;

import android.content.Context;

import com.elvazo.ltsdk.art.core.utils.DefaultRequestCallback;
import com.elvazo.ltsdk.art.core.utils.HttpRequester;

public final class AdTrackingReporter {
    private AdTrackingReporter() {
    }

    public static void report(Context context, String url) {
        HttpRequester.request(context, url, new DefaultRequestCallback());
    }
}
