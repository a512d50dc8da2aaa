/* Stand-in for the MeiShu network SDK's PasterCommonAdLoader: the loader type of the paster adapters. */
package com.elvazo.ltsdk.art.core.ad.paster;

import android.content.Context;

import com.elvazo.ltsdk.art.core.ad.AdType;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.loader.AdLoader;

public abstract class PasterCommonAdLoader extends AdLoader<PasterAdLoadListener> {
    protected PasterCommonAdLoader(Context context, LtAdSlot adSlot, PasterAdLoadListener listener) {
        super(context, adSlot, listener, AdType.PASTER);
    }
}
