/*
 * Forwards the events of the ad shown by showAdOnMainThread to its
 * LmbDrawAdapter; the close button closes and destroys the ad.
 */
package com.elvazo.ltsdk.adapter.imp.lmb;

import com.elvazo.ltsdk.core.tp.sdk.api.format.LMBNativeAd;

public final class DrawNativeAdListener implements LMBNativeAd.EventListener
{
    public final LmbDrawAdapter adapter;

    public DrawNativeAdListener(LmbDrawAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onAdImpressed()
    {
        this.adapter.callAdShow();
    }

    @Override
    public void onAdClicked()
    {
        this.adapter.callAdClick();
    }

    @Override
    public void onAdCloseButtonClick()
    {
        this.adapter.onCloseClick(null);
    }
}
