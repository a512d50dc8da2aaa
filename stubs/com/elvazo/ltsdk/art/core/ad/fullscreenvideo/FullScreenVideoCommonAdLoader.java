/* Stand-in for the MeiShu network SDK's FullScreenVideoCommonAdLoader: the loader type of the full-screen video adapters. */
package com.elvazo.ltsdk.art.core.ad.fullscreenvideo;

import android.content.Context;

import com.elvazo.ltsdk.art.core.ad.AdType;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.loader.AdLoader;

public abstract class FullScreenVideoCommonAdLoader extends AdLoader<FullScreenAdLoadListener> {
    protected FullScreenVideoCommonAdLoader(Context context, LtAdSlot adSlot, FullScreenAdLoadListener listener) {
        super(context, adSlot, listener, AdType.FULLSCREEN);
    }
}
