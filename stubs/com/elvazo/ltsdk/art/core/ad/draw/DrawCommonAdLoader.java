/* Stand-in for the MeiShu network SDK's DrawCommonAdLoader: the loader type of the draw adapters. */
package com.elvazo.ltsdk.art.core.ad.draw;

import android.content.Context;

import com.elvazo.ltsdk.art.core.ad.AdType;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.loader.AdLoader;

public abstract class DrawCommonAdLoader extends AdLoader<DrawAdLoadListener> {
    protected DrawCommonAdLoader(Context context, LtAdSlot adSlot, DrawAdLoadListener listener) {
        super(context, adSlot, listener, AdType.DRAW);
    }
}
