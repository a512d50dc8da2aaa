// Stand-in for the QingYun network SDK (core.qy): loads one express native ad.
package com.elvazo.ltsdk.core.qy.ads.nativ;

import android.app.Activity;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYAdView;
import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;

import java.util.Collections;

public class LTAdQYNativeExpress {
    private final Activity activity;
    private final String adId;
    private final LTAdQYNativeExpressLoadListener listener;

    public LTAdQYNativeExpress(Activity activity, String adId, LTAdQYNativeExpressLoadListener listener) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    public void loadExpressAD() {
        LTAdQYError error = LTAdQYAdView.check(adId);
        LTAdQYAdView.post(() -> {
            if (error != null) {
                listener.onFailed(error);
            } else {
                listener.onADLoaded(Collections.singletonList(new LTAdQYNativeExpressData(activity, adId)));
            }
        });
    }

    public void destroy() {
    }
}
