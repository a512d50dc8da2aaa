// Stand-in for the RuiShi network SDK (core.mt): answers a native ad query.
package com.elvazo.ltsdk.core.mt.core;

import com.elvazo.ltsdk.core.mt.base.natives.LTAdNativeAdvert;
import com.elvazo.ltsdk.core.mt.base.util.config.LTAdAdBaseError;
import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;
import com.elvazo.ltsdk.core.mt.core.task.LTAdQueryNativeADListener;

import java.util.List;

public class NativeAdQueryCallback {
    private final NativeAdLoader loader;
    private final LTAdQueryNativeADListener listener;
    private final AdSlotParams params;

    public NativeAdQueryCallback(NativeAdLoader loader, LTAdQueryNativeADListener listener, AdSlotParams params) {
        this.loader = loader;
        this.listener = listener;
        this.params = params;
    }

    public void onQueried(List<LTAdNativeAdvert> adverts) {
        if (listener == null) {
            return;
        }
        if (adverts.isEmpty()) {
            listener.onAdQueryFailure(new LTAdAdError(LTAdAdBaseError.AD_NOT_READY));
        } else {
            listener.onAdQuerySuccess(adverts);
        }
    }
}
