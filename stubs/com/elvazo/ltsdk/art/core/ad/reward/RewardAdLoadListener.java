/* Stand-in for the MeiShu network SDK's RewardAdLoadListener: what a reward video load reports. */
package com.elvazo.ltsdk.art.core.ad.reward;

import com.elvazo.ltsdk.art.core.ad.IAdEventListener;
import com.elvazo.ltsdk.art.core.utils.AdError;

public interface RewardAdLoadListener extends IAdEventListener {
    void onLoadFail(AdError adError);

    void onRenderSuccess(Object ad);

    void onAdFail(Object ad, AdError adError, int failWay);

    void onLoadSuccess(Object ad);
}
