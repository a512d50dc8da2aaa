// Stand-in for the QingYun network SDK (core.qy): loads one self-render native ad.
package com.elvazo.ltsdk.core.qy.ads.nativ;

import android.app.Activity;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYAdView;
import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;

import java.util.Collections;

public class LTAdQYNativeRender {
    private final String adId;
    private final LTAdQYNativeLoadListener listener;

    public LTAdQYNativeRender(Activity activity, String adId, LTAdQYNativeLoadListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadFeedAD() {
        LTAdQYError error = LTAdQYAdView.check(adId);
        LTAdQYAdView.post(() -> {
            if (error != null) {
                listener.onFailed(error);
            } else {
                listener.onADLoaded(Collections.singletonList(new LTAdQYNativeRenderData(adId)));
            }
        });
    }

    public void destroy() {
    }
}
