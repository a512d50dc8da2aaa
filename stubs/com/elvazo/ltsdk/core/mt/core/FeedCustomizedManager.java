// Stand-in for the RuiShi network SDK (core.mt): runs one native feed load for a track id.
package com.elvazo.ltsdk.core.mt.core;

import android.content.Context;

import com.elvazo.ltsdk.core.mt.base.natives.LTAdNativeAdvert;
import com.elvazo.ltsdk.core.mt.core.natives.LTAdNativeADListener;

public class FeedCustomizedManager {
    private final Context context;
    private final String trackId;
    public long startTime;
    public AdSlotParams adSlotParams;
    public LTAdNativeADListener listener;
    private LTAdNativeAdvert advert;

    public FeedCustomizedManager(Context context, String trackId) {
        this.context = context;
        this.trackId = trackId;
    }

    public Context getContext() {
        return context;
    }

    public void startLoad() {
        advert = new NativeAdLoader().loadAd(adSlotParams, trackId, listener);
    }

    public boolean isValid() {
        return advert != null && advert.isValid();
    }
}
