/*
 * Loads and shows an SY interstitial ad. loadAd() requests one with the slot's network ad id, a mute
 * flag and a dialog-style ext, and SyInterstitialLoadListener stores the result in interstitialAd.
 * showAdOnMainThread attaches SyInterstitialInteractionListener and shows the ad on the given
 * activity. Ready means interstitialAd is non-null and valid; destroyed and expired are its
 * negation.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltadsdk.SYAdSdk;
import com.elvazo.ltadsdk.api.SYAdLoadParams;
import com.elvazo.ltadsdk.api.ad.SYInterstitialAd;
import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * 插屏
 */
public final class SyInterstitialAdapter extends InterstitialAd {

    public SYInterstitialAd interstitialAd;

    public SyInterstitialAdapter(Context context, LTAdSlot adSlot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, adSlot, model, bean);
    }

    @Override
    public final void destroy() {
        if (interstitialAd != null) {
            // Does nothing when no ad has loaded yet.
            interstitialAd.destroy();
        }
    }

    @Override
    public final boolean isDestroy() {
        return !(interstitialAd != null && interstitialAd.isValid());
    }

    @Override
    public final boolean isExpired() {
        return !(interstitialAd != null && interstitialAd.isValid());
    }

    @Override
    public final boolean isReady() {
        return interstitialAd != null && interstitialAd.isValid();
    }

    @Override
    public final boolean isClientBidding() {
        return true;
    }

    @Override
    public final void setBidToken(String bidToken) {

    }

    @Override
    public final void reportBiddingSuccess(double winPrice, double secondPrice) {

    }

    @Override
    public final void reportBiddingLoss(double bidPrice, String lossReason) {

    }

    @Override
    public final void loadAd() {
        super.loadAd();
        SYAdLoadParams loadParams = new SYAdLoadParams.Builder()
                .setSlotId(slot.getBuilder().getMediaNetworkAdId())
                .setVideoMute(configModel == null || configModel.getMediaSiteBean().isMute())
                .putExt("dialog_style", Boolean.TRUE)
                .build();
        SYAdSdk.getAdManger().loadInterstitialAd(loadParams, new SyInterstitialLoadListener(this));
    }


    @Override
    public void showAdOnMainThread(Activity activity) {
        // A missing activity, a missing ad or an invalid ad fails the show with code 0 and a
        // message naming the slot's network ad id.
        if (activity == null || interstitialAd == null || !interstitialAd.isValid()) {
            callShowFail(0, "ad is null from " + slot.getBuilder().getMediaNetworkAdId());
            return;
        }

        // The listener is set just before show, so this display's show, click, close and
        // render-failure events reach the adapter.
        interstitialAd.setAdInteractionListener(new SyInterstitialInteractionListener(this));
        interstitialAd.show(activity);
    }
}
