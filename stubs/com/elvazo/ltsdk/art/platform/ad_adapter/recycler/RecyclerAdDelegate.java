/* Stand-in for the MeiShu network SDK's RecyclerAdDelegate: loads own feed ads from their source (no server); the SDK's own NativeViewFactory builds each ad. */
package com.elvazo.ltsdk.art.platform.ad_adapter.recycler;

import com.elvazo.ltsdk.art.ad.nativ.NativeAdData2;
import com.elvazo.ltsdk.art.ad.nativ.NativeAdListener2;
import com.elvazo.ltsdk.art.core.ad.recycler.FeedAd;
import com.elvazo.ltsdk.art.core.ad.recycler.RecyclerMixAdEventLoader;
import com.elvazo.ltsdk.art.platform.ad_adapter.BaseAdAdapter;
import com.elvazo.ltsdk.art.platform.ad_adapter.NativeViewFactory;

import java.util.List;

public class RecyclerAdDelegate extends BaseAdAdapter<NativeAdData2, RecyclerMixAdEventLoader, RecyclerMixAdEventLoader.Listener> {
    public LtRecyclerOwnListener ownListener;

    public RecyclerAdDelegate(RecyclerMixAdEventLoader loader, NativeAdData2 adSlot) {
        super(loader, adSlot);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadAd() {
        loadTime = System.currentTimeMillis();
        NativeAdListener2 listener = ads -> ownListener.onLoadSuccess((List<FeedAd>) ads);
        new NativeViewFactory(getContext(), this).addNativeView(adSlot, listener, true, true, getAdLoader().getAdSlot().getIsVideoAutoPlay(),
                getAdLoader().getAdSlot().getWidth(), getAdLoader().getAdSlot().getHeight());
    }
}
