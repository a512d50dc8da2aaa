/*
 * An AdGain interstitial in the form of the gt adapters: loadAd checks the slot and starts an
 * InterstitialAd whose results go to InterstitialLoadListener; showAdOnMainThread shows it on the
 * Activity.
 */
package com.elvazo.ltsdk.adapter.imp.adgain;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.gt.api.AdRequest;

import java.util.HashMap;

/**
 * Checks readiness by asking the loaded ad itself. After destroy nulls the field, the adapter
 * reports not ready, expired and destroyed.
 */
public final class AdGainInterstitialAdapter extends InterstitialAd {
    /**
     * Fully qualified, because the simple name InterstitialAd here means the base class this
     * adapter extends.
     */
    public com.elvazo.ltsdk.gt.api.InterstitialAd interstitialAd;

    public AdGainInterstitialAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, model, bean);
    }

    @Override
    public boolean isClientBidding() {
        return true;
    }

    @Override
    public void setBidToken(String adm) {
    }

    @Override
    public void reportBiddingLoss(double price, String reason) {
    }

    @Override
    public void reportBiddingSuccess(double price, double originBid) {
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroyAd();
            // Clearing the field makes isReady false, so isExpired and isDestroy then return true.
            interstitialAd = null;
        }
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public boolean isExpired() {
        // Expiry and destruction are both just "not ready" for this network.
        return !isReady();
    }

    @Override
    public boolean isDestroy() {
        return !isReady();
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // Only a null id is rejected here; an empty id still goes to the network.
        if (slot.getBuilder().getMediaNetworkAdId() == null) {
            callLoadFail(0, "slot.build.mediaId = null");
            return;
        }
        // Mute defaults to true when configModel is null, and the network gets an empty
        // extra-options map.
        AdRequest request = new AdRequest.Builder()
                .setCodeId(slot.getBuilder().getMediaNetworkAdId())
                .setVideoMute(configModel == null || configModel.getMediaSiteBean().isMute())
                .setExtOption(new HashMap<>())
                .build();
        // The field is assigned before loadAd, because InterstitialLoadListener reads
        // interstitialAd.getEcpm() when the load completes.
        interstitialAd = new com.elvazo.ltsdk.gt.api.InterstitialAd(request, new InterstitialLoadListener(this));
        interstitialAd.loadAd();
    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        // One failure covers both a null activity and an ad that is not ready.
        if (activity == null || !isReady()) {
            callShowFail(0, "渲染失败");
            return;
        }
        interstitialAd.showAd(activity);
    }
}
