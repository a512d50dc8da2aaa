/*
 * Translates the feed loader's callbacks into load results for DrawAd2. The first ad of a
 * successful load is stored on the owner, which reports it without a price of its own (the
 * entry's configured price counts). An empty load or an error fails the load, with code 0 and a
 * fixed message when the error is null.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import com.elvazo.ltsdk.art.core.ad.recycler.RecyclerAdData;
import com.elvazo.ltsdk.art.core.ad.recycler.RecyclerMixAdEventLoader;
import com.elvazo.ltsdk.art.core.utils.AdError;

import java.util.List;

public final class RecyclerLoadListener implements RecyclerMixAdEventLoader.Listener {
    public final DrawAd2 owner;

    public RecyclerLoadListener(DrawAd2 owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadSuccess(List<RecyclerAdData> ads) {
        if (ads != null && !ads.isEmpty() && ads.get(0) != null) {
            owner.recyclerAd = ads.get(0);
            owner.callLoadSuccess(0, "");
        } else {
            owner.callLoadFail(0, "ms not ad..");
        }
    }

    @Override
    public void onLoadFail(AdError adError) {
        if (adError != null) {
            owner.callLoadFail(adError.getCode(), adError.getMessage());
        } else {
            owner.callLoadFail(0, "ltmb - ms - load error");
        }
    }
}
