/*
 * Connects a custom feed ad slot to a RecyclerAdDelegate that is injected from outside.
 * setOwnAdDelegate must run before loadCustomAd. loadCustomAd then gives the delegate the local
 * params and this adapter's listener and starts the load. The listener turns the delegate's load
 * results into the base adapter's loaded-success or loaded-error callbacks. Per-item failures and
 * render success are received but not passed on.
 */
package com.elvazo.ltsdk.art.own.feed;

import android.content.Context;

import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.ad.recycler.FeedAd;
import com.elvazo.ltsdk.art.core.loader.AdLoadDelegate;
import com.elvazo.ltsdk.art.core.service.logrecord.AdLogRecorder;
import com.elvazo.ltsdk.art.core.utils.AdError;
import com.elvazo.ltsdk.art.platform.ad_adapter.recycler.LtRecyclerOwnListener;
import com.elvazo.ltsdk.art.platform.ad_adapter.recycler.RecyclerAdDelegate;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;
import com.elvazo.ltsdk.art.platform.custom.recycler.MsCustomRecyclerAdapter;

import java.util.List;

public class OwnFeedAdapter extends MsCustomRecyclerAdapter {
    /**
     * Stays null until setOwnAdDelegate is called; while it is null, loadCustomAd does nothing and
     * no callback is ever fired.
     */
    private RecyclerAdDelegate recyclerDelegate;

    @Override
    public void loadCustomAd(Context context, LtAdSlot adSlot, CustomInfo customInfo) {
        AdLogRecorder.record(5, "e2", this);
        if (recyclerDelegate != null) {
            recyclerDelegate.setLocalParams(getLocalParams());
            // The listener is attached before loadAd so that results produced by this load reach
            // this adapter.
            recyclerDelegate.ownListener = (ownListener);
            recyclerDelegate.loadAd();
        }
    }

    public void setOwnAdDelegate(AdLoadDelegate ownAdDelegate) {
        // The cast throws ClassCastException if the delegate passed in is not a
        // RecyclerAdDelegate.
        recyclerDelegate = (RecyclerAdDelegate) ownAdDelegate;
    }

    private final LtRecyclerOwnListener ownListener = new LtRecyclerOwnListener() {
        @Override
        public void onLoadFail(AdError adError) {
            callLoadedError(adError.getCode(), adError.getMessage());
        }

        @Override
        public void onLoadSuccess(List<FeedAd> ad) {
            // The whole list the delegate produced is handed to the base adapter unchanged.
            callLoadedSuccess(ad);
        }

        @Override
        public void onAdFail(List<FeedAd> ad, AdError adError, int index) {

        }

        @Override
        public void onRenderSuccess(List<FeedAd> ad) {

        }
    };
}
