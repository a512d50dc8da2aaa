/*
 * Forwards one LMB banner's callbacks to its LmbBannerAdapter: a load reports the banner's eCPM,
 * and the show and click events pass straight through.
 */
package com.elvazo.ltsdk.adapter.imp.lmb;

import com.elvazo.ltsdk.core.tp.sdk.api.format.LMBBannerView;

public final class BannerAdListener implements LMBBannerView.Listener
{
    public final LmbBannerAdapter adapter;

    public BannerAdListener(LmbBannerAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onBannerLoaded()
    {
        this.adapter.callLoadSuccess(this.adapter.bannerView.getEcpm(), "");
    }

    @Override
    public void onBannerFailed(int code, String message)
    {
        this.adapter.callLoadFail(code, message);
    }

    @Override
    public void onBannerShow()
    {
        this.adapter.callAdShow();
    }

    @Override
    public void onBannerClicked()
    {
        this.adapter.callAdClick();
    }
}
