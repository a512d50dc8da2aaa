/*
 * Shows a Taku reward video over the Activity; its close grants the reward first. In the form of
 * LmbBannerAdapter: loadAd() builds the ad for the slot's network ad id, routes its callbacks to
 * this adapter and starts its load, and showAdOnMainThread() shows the ready ad.
 */
package com.elvazo.ltsdk.adapter.imp.taku;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.tp.sdk.api.format.LMBAd;
import com.elvazo.ltsdk.core.tp.sdk.api.format.LMBRewardVideoAd;

public final class TakuRewardVideoAdapter extends BaseRewardVideoAdapter
{
    /**
     * Each loadAd replaces it and destroy clears it. All three state checks read it, so a null ad
     * reads as destroyed, expired and not ready.
     */
    public LMBRewardVideoAd ad;

    public TakuRewardVideoAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean)
    {
        super(context, slot, model, bean);
    }

    @Override
    public void destroy()
    {
        if (this.ad != null)
        {
            this.ad.destroy();
            this.ad = null;
        }
    }

    @Override
    public boolean isDestroy()
    {
        // Like isExpired, this counts only a null ad, whether it was never loaded or was
        // destroyed.
        return this.ad == null;
    }

    @Override
    public boolean isExpired()
    {
        return this.ad == null;
    }

    @Override
    public boolean isReady()
    {
        return this.ad != null && this.ad.isAdReady();
    }

    @Override
    public void loadAd()
    {
        super.loadAd();
        // Every call builds a new reward ad for the slot's network ad id, and it replaces
        // whichever ad the field held before.
        this.ad = new LMBRewardVideoAd(this.context, this.slot.getBuilder().getMediaNetworkAdId());
        this.ad.setListener(new LMBAd.Listener()
        {
            @Override
            public void onAdLoaded()
            {
                // ad is read from the field when the callback runs, so the ECPM, passed as the
                // load price, comes from the ad held at that moment.
                callLoadSuccess(ad.getEcpm(), "");
            }

            @Override
            public void onAdLoadFail(int code, String message)
            {
                // Load failures pass the SDK's code and message through unchanged.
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

            @Override
            public void onReward()
            {
                // The reward arrives as its own event, apart from onAdClose, and callRewardVerify
                // reports it to the host.
                callRewardVerify();
            }
        });
        // The listener is already attached, so a load that finishes at once still reaches this
        // adapter.
        this.ad.load();
    }

    @Override
    public void showAdOnMainThread(Activity container)
    {
        // A show needs an Activity and an ad that reports ready. A show before the load finished,
        // or after destroy, fails with code 0.
        if (container != null && this.ad != null && this.ad.isAdReady())
        {
            this.ad.show(container);
            return;
        }
        this.callShowFail(0, "reward video render fail");
    }

    @Override
    public boolean isClientBidding()
    {
        // Bidding is on the client side, but the token and the win and loss reports below are
        // ignored.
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
