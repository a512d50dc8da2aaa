/* Stand-in for the MeiShu network SDK's BannerAdLoadListener: what a banner load reports. */
package com.elvazo.ltsdk.art.core.ad.banner;

import com.elvazo.ltsdk.art.core.ad.IAdEventListener;
import com.elvazo.ltsdk.art.core.utils.AdError;

public interface BannerAdLoadListener extends IAdEventListener {
    void onAdFail(IBannerAd ad, AdError adError, int failWay);

    void onLoadFail(AdError adError);

    void onLoadSuccess(IBannerAd ad);

    void onRenderSuccess(IBannerAd ad);
}
