// Stand-in for the RuiShi network SDK (core.mt): loads native ads; each one is kept as a task under its action id.
package com.elvazo.ltsdk.core.mt.core;

import com.elvazo.ltsdk.core.mt.base.natives.LTAdNativeAdvert;
import com.elvazo.ltsdk.core.mt.base.task.LTAdTaskDataManager;
import com.elvazo.ltsdk.core.mt.base.util.init.LTAdSDkManager;
import com.elvazo.ltsdk.core.mt.core.natives.LTAdNativeADListener;

public class NativeAdLoader {
    public static NativeAdLoader instance;

    public LTAdNativeAdvert loadAd(AdSlotParams params, String actionId, LTAdNativeADListener listener) {
        final LTAdNativeAdvert advert = new LTAdNativeAdvert(params);
        LTAdTaskDataManager.getInstance().putTask(actionId, advert);
        LTAdSDkManager.getInstance().runOnMain(() -> {
            if (listener != null) {
                listener.onAdLoadSuccess(advert);
            }
        });
        return advert;
    }
}
