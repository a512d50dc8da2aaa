// Stand-in for the RuiShi network SDK (core.mt): the host's listener of a native ad load.
package com.elvazo.ltsdk.core.mt.core.natives;

import com.elvazo.ltsdk.core.mt.base.natives.LTAdNativeAdvert;
import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;

public interface LTAdNativeADListener {
    void onAdLoadSuccess(LTAdNativeAdvert advert);

    void onAdLoadFailure(LTAdAdError error);
}
