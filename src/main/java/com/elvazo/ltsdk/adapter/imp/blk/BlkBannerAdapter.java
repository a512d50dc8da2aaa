/*
 * Wraps a BannerAd as a client-bidding banner adapter. loadAd() checks the slot, its builder and the
 * network ad id, reporting a load failure for the first one that is missing, then builds an
 * AdRequest and starts loading with BlkBannerAdListener receiving the callbacks.
 * showAdOnMainThread() adds the ad's banner view to the container once the ad reports ready. All
 * state lives in bannerAd, and the status checks treat a null or not-ready ad as both destroyed
 * and expired.
 */
package com.elvazo.ltsdk.adapter.imp.blk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.blk.api.AdRequest;
import com.elvazo.ltsdk.core.blk.api.BannerAd;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.utils.AdViewUtils;

public final class BlkBannerAdapter extends AbstractBannerAdapter
{
    public BannerAd bannerAd;

    public BlkBannerAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean)
    {
        super(context, slot, model, bean);
    }

    @Override
    public void destroy()
    {
        if (this.bannerAd != null)
        {
            this.bannerAd.destroyAd();
            this.bannerAd = null;
        }
    }

    @Override
    public boolean isDestroy()
    {
        // A loaded ad that has not become ready yet also counts as destroyed.
        return this.bannerAd == null || !this.bannerAd.isReady();
    }

    @Override
    public boolean isExpired()
    {
        return this.bannerAd == null || !this.bannerAd.isReady();
    }

    @Override
    public boolean isReady()
    {
        return this.bannerAd != null && this.bannerAd.isReady();
    }

    @Override
    public void loadAd()
    {
        super.loadAd();
        // The checks run in order and stop at the first failure, so each message names the
        // outermost missing object.
        if (this.slot == null)
        {
            this.callLoadFail(0, "slot obj = null");
            return;
        }
        if (this.slot.getBuilder() == null)
        {
            this.callLoadFail(0, "slot.build obj = null");
            return;
        }
        if (this.slot.getBuilder().getMediaNetworkAdId() == null)
        {
            this.callLoadFail(0, "slot.build.mediaId = null");
            return;
        }
        AdRequest adRequest = new AdRequest.Builder()
                .setCodeId(this.slot.getBuilder().getMediaNetworkAdId())
                .setVideoMute(this.configModel == null || this.configModel.getMediaSiteBean().isMute())
                .build();
        // A new ad is created on each load, and its listener holds this adapter for callbacks.
        this.bannerAd = new BannerAd(adRequest, new BlkBannerAdListener(this));
        this.bannerAd.loadAd();
    }

    @Override
    public void showAdOnMainThread(ViewGroup container)
    {
        // All three conditions report the same not-ready failure.
        if (container == null || this.bannerAd == null || !this.bannerAd.isReady())
        {
            this.callShowFail(0, "广告未准备好");
        }
        else
        {

            View bannerView = this.bannerAd.getBannerView();
            if (bannerView != null)
            {
                // Detached first so addView does not throw for a view that still has a parent.
                AdViewUtils.removeFromParent(bannerView);
                // Added with the container's default layout params.
                container.addView(bannerView);
            }
            else
            {
                this.callShowFail(0, "banner view is null");
            }
        }
    }

    @Override
    public boolean isClientBidding()
    {
        return true;
    }

    @Override
    public void setBidToken(String token)
    {

    }

    @Override
    public void reportBiddingLoss(double ecpm, String reason)
    {
    }

    @Override
    public void reportBiddingSuccess(double bidPrice, double secondPrice)
    {
    }
}
