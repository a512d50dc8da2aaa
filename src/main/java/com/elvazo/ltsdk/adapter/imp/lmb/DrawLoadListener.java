/*
 * Receives the LMB native load for one LmbDrawAdapter: the loaded ad is stored on the adapter and
 * reported with its eCPM; a failure passes its code and message through.
 */
package com.elvazo.ltsdk.adapter.imp.lmb;

import com.elvazo.ltsdk.core.tp.sdk.api.format.LMBNative;
import com.elvazo.ltsdk.core.tp.sdk.api.format.LMBNativeAd;

public final class DrawLoadListener implements LMBNative.Listener
{
    public final LmbDrawAdapter adapter;

    public DrawLoadListener(LmbDrawAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onNativeAdLoaded(LMBNativeAd ad)
    {
        this.adapter.nativeAd = ad;
        this.adapter.callLoadSuccess(ad.getEcpm(), "");
    }

    @Override
    public void onNativeAdLoadFail(int code, String message)
    {
        this.adapter.callLoadFail(code, message);
    }
}
