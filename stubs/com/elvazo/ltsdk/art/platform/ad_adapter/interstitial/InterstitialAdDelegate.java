/* Stand-in for the MeiShu network SDK's InterstitialAdDelegate: loads an own interstitial (a feed ad from its source, no server). */
package com.elvazo.ltsdk.art.platform.ad_adapter.interstitial;

import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.interstitial.InterstitialAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.interstitial.InterstitialCommonAdLoader;
import com.elvazo.ltsdk.art.platform.ad_adapter.BaseAdAdapter;
import com.elvazo.ltsdk.art.platform.custom.recycler.MsCustomRecyclerFeedAd;

public class InterstitialAdDelegate extends BaseAdAdapter<BaseAdSlot, InterstitialCommonAdLoader, InterstitialAdLoadListener> {
    public LtInterstitialOwnListener ownListener;
    public LtInterstitialAdAdapter adAdapter;

    public InterstitialAdDelegate(InterstitialCommonAdLoader loader, BaseAdSlot adSlot) {
        super(loader, adSlot);
    }

    @Override
    public void loadAd() {
        loadTime = System.currentTimeMillis();
        adAdapter = new LtInterstitialAdAdapter(this, new MsCustomRecyclerFeedAd(adSlot));
        ownListener.onLoadSuccess(adAdapter);
        if (isAutoRender()) {
            adAdapter.render();
        }
    }
}
