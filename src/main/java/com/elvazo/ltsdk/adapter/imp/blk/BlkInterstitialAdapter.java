/*
 * Shows a BLK interstitial over the Activity. In the form of BlkBannerAdapter: loadAd() checks the
 * slot, its builder and the network ad id, reporting a load failure for the first one that is
 * missing, then builds an AdRequest and loads a InterstitialAd whose callbacks reach this adapter.
 */
package com.elvazo.ltsdk.adapter.imp.blk;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.blk.api.AdListener;
import com.elvazo.ltsdk.core.blk.api.AdRequest;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * Wraps one BLK InterstitialAd as a client-bidding interstitial. The fully qualified type is
 * needed because the base class is also named InterstitialAd. The ad field holds the instance from
 * loadAd until destroy.
 */
public final class BlkInterstitialAdapter extends InterstitialAd
{
    public com.elvazo.ltsdk.core.blk.api.InterstitialAd ad;

    public BlkInterstitialAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean)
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
        // isDestroy and isExpired both return the exact negation of isReady. A loaded ad whose
        // isReady turns false therefore counts as destroyed and expired at once.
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
        // Each check stops at the first missing piece with its own message. For example, a null
        // network ad id fails with "slot.build.mediaId = null" and no request is built.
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
        // Mute is on when there is no config model. With a model, the media site bean's isMute
        // decides; false means the video plays with sound.
        AdRequest adRequest = new AdRequest.Builder()
                .setCodeId(this.slot.getBuilder().getMediaNetworkAdId())
                .setVideoMute(this.configModel == null || this.configModel.getMediaSiteBean().isMute())
                .build();
        this.ad = new com.elvazo.ltsdk.core.blk.api.InterstitialAd(adRequest, new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                // The ad field is read when the SDK calls back, after the constructor's result has
                // been stored in it.
                callLoadSuccess(ad.getEcpm(), "");
            }

            @Override
            public void onAdFailed(int code, String message)
            {
                callLoadFail(code, message);
            }

            @Override
            public void onAdShow()
            {
                callAdShow();
            }

            @Override
            public void onAdClick()
            {
                callAdClick();
            }

            @Override
            public void onAdClose()
            {
                callAdClose();
            }
        });
        // The load starts only after the field holds the new ad, which the listener needs to read
        // the eCPM.
        this.ad.loadAd();
    }

    @Override
    public void showAdOnMainThread(Activity container)
    {
        // Checks the ad directly rather than through isReady, with the same result. A null
        // activity shares the same not-ready message.
        if (container == null || this.ad == null || !this.ad.isReady())
        {
            this.callShowFail(0, "广告未准备好");
            return;
        }
        // Display is left to the BLK ad; the listener above reports show, click and close as they
        // happen.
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
