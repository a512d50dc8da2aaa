/*
 * Forwards one BLK banner's callbacks to its BlkBannerAdapter: a load reports the banner's eCPM,
 * and the show, click and close events pass straight through.
 */
package com.elvazo.ltsdk.adapter.imp.blk;

import com.elvazo.ltsdk.core.blk.api.AdListener;

public final class BlkBannerAdListener implements AdListener
{
    public final BlkBannerAdapter adapter;

    public BlkBannerAdListener(BlkBannerAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded()
    {
        this.adapter.callLoadSuccess(this.adapter.bannerAd.getEcpm(), "");
    }

    @Override
    public void onAdFailed(int code, String message)
    {
        this.adapter.callLoadFail(code, message);
    }

    @Override
    public void onAdShow()
    {
        this.adapter.callAdShow();
    }

    @Override
    public void onAdClick()
    {
        this.adapter.callAdClick();
    }

    @Override
    public void onAdClose()
    {
        this.adapter.callAdClose();
    }
}
