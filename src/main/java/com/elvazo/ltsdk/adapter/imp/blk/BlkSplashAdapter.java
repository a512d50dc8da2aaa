/*
 * Shows a BLK splash in the host's container. In the form of BlkBannerAdapter: loadAd() checks the
 * slot, its builder and the network ad id, reporting a load failure for the first one that is
 * missing, then builds an AdRequest and loads a SplashAd whose callbacks reach this adapter.
 */
package com.elvazo.ltsdk.adapter.imp.blk;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.blk.api.AdListener;
import com.elvazo.ltsdk.core.blk.api.AdRequest;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * Holds one BLK SplashAd in the ad field from loadAd until destroy. Unlike the other BLK adapters,
 * it reports through the splash base's own methods: onLoadFail, onBidResult, completeAd,
 * notifyClick, notifyClosed and notifyRenderFail.
 */
public final class BlkSplashAdapter extends BaseSplashAdapter
{
    public com.elvazo.ltsdk.core.blk.api.SplashAd ad;

    public BlkSplashAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean)
    {
        super(context, slot, model, bean);
    }

    @Override
    public void destroy()
    {
        if (this.ad != null)
        {
            // Nulling after destroyAd makes a second destroy do nothing and turns isReady false.
            this.ad.destroyAd();
            this.ad = null;
        }
    }

    @Override
    public boolean isDestroy()
    {
        // isDestroy and isExpired both return the exact negation of isReady.
        return this.ad == null || !this.ad.isReady();
    }

    @Override
    public boolean isExpired()
    {
        return this.ad == null || !this.ad.isReady();
    }

    @Override
    public boolean isReady()
    {
        return this.ad != null && this.ad.isReady();
    }

    @Override
    public void loadAd()
    {
        // Runs before the checks, so it happens even when a check then fails the load.
        super.loadAd();
        // Check failures go to onLoadFail rather than callLoadFail. Each check stops at the first
        // missing piece with its own message.
        if (this.slot == null)
        {
            this.onLoadFail(0, "slot obj = null");
            return;
        }
        if (this.slot.getBuilder() == null)
        {
            this.onLoadFail(0, "slot.build obj = null");
            return;
        }
        if (this.slot.getBuilder().getMediaNetworkAdId() == null)
        {
            this.onLoadFail(0, "slot.build.mediaId = null");
            return;
        }
        // Mute is on when there is no config model. With a model, the media site bean's isMute
        // decides.
        AdRequest adRequest = new AdRequest.Builder()
                .setCodeId(this.slot.getBuilder().getMediaNetworkAdId())
                .setVideoMute(this.configModel == null || this.configModel.getMediaSiteBean().isMute())
                .build();
        this.ad = new com.elvazo.ltsdk.core.blk.api.SplashAd(adRequest, new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                // Load success goes to onBidResult with the ad's eCPM, read from the field when
                // the SDK calls back.
                onBidResult(ad.getEcpm(), "");
            }

            @Override
            public void onAdFailed(int code, String message)
            {
                onLoadFail(code, message);
            }

            @Override
            public void onAdShow()
            {
                // The show event is reported through completeAd.
                completeAd();
            }

            @Override
            public void onAdClick()
            {
                notifyClick();
            }

            @Override
            public void onAdClose()
            {
                notifyClosed();
            }
        });
        this.ad.loadAd();
    }

    @Override
    public void showAdOnMainThread(ViewGroup container)
    {
        // A null container or an ad that isn't ready is reported through notifyRenderFail, not as
        // a load failure.
        if (container == null || this.ad == null || !this.ad.isReady())
        {
            this.notifyRenderFail(0, "广告未准备好");
            return;
        }
        // The ad draws into the host's container itself; this adapter adds and detaches no views.
        this.ad.showAd(container);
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
