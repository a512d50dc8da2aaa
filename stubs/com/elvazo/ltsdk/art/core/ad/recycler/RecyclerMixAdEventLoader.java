/* Stand-in for the MeiShu network SDK's RecyclerMixAdEventLoader: the feed (draw) loader a host starts; "LT" sources load through OwnFeedAdapter and RecyclerAdDelegate. */
package com.elvazo.ltsdk.art.core.ad.recycler;

import android.content.Context;

import com.elvazo.ltsdk.art.ad.nativ.NativeAdData2;
import com.elvazo.ltsdk.art.core.ad.AdType;
import com.elvazo.ltsdk.art.core.ad.IAdEventListener;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.domain.SdkAdInfo;
import com.elvazo.ltsdk.art.core.loader.AdLoader;
import com.elvazo.ltsdk.art.core.utils.AdError;
import com.elvazo.ltsdk.art.own.feed.OwnFeedAdapter;
import com.elvazo.ltsdk.art.platform.BasePlatformLoader;
import com.elvazo.ltsdk.art.platform.ad_adapter.recycler.RecyclerAdDelegate;

import java.util.List;

public class RecyclerMixAdEventLoader extends AdLoader<RecyclerMixAdEventLoader.Listener> {
    public RecyclerMixAdEventLoader(Context context, LtAdSlot adSlot, Listener listener) {
        super(context, adSlot, listener, AdType.RECYCLER);
    }

    @Override
    protected BasePlatformLoader createOwnAdapter(SdkAdInfo info) {
        NativeAdData2 data = new NativeAdData2();
        data.fill(info, getAdSlot());
        RecyclerAdDelegate delegate = new RecyclerAdDelegate(this, data);
        delegate.init(this, info);
        OwnFeedAdapter adapter = new OwnFeedAdapter();
        adapter.setOwnAdDelegate(delegate);
        return adapter;
    }

    @Override
    protected void deliverLoadFail(AdError error) { getLoaderListener().onLoadFail(error); }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverLoadSuccess(Object ads) { getLoaderListener().onLoadSuccess((List<RecyclerAdData>) ads); }

    @Override
    protected void deliverRenderSuccess(Object ad) { }

    @Override
    protected void deliverRenderFail(Object ad, AdError error) { getLoaderListener().onLoadFail(error); }

    public interface Listener extends IAdEventListener {
        void onLoadSuccess(List<RecyclerAdData> ads);

        void onLoadFail(AdError adError);
    }
}
