// Stand-in for the RuiShi network SDK (core.mt): the host's listener of a native ad query.
package com.elvazo.ltsdk.core.mt.core.task;

import com.elvazo.ltsdk.core.mt.base.natives.LTAdNativeAdvert;
import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;

import java.util.List;

public interface LTAdQueryNativeADListener {
    void onAdQuerySuccess(List<LTAdNativeAdvert> adverts);

    void onAdQueryFailure(LTAdAdError error);
}
