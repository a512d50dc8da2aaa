/*
 * Adapts the BeiYe interstitial, in the form of the splash3 adapters: loadAd builds an
 * InterstitialAd2 for the slot's media network ad id with a BeiYeInterstitialCallback and loads
 * it; showAdOnMainThread shows it over the activity. The state checks come from the ad and its model;
 * destroy drops the ad.
 */
package com.elvazo.ltsdk.adapter.imp.beiye;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.by.core.interstitial.InterstitialAd2;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class BeiYeInterstitialAdapter extends InterstitialAd {

    public InterstitialAd2 interstitialAd;

    public BeiYeInterstitialAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, model, bean);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        if (context == null || slot == null) {
            callLoadFail(0, "load fail, context = null or slot = null");
            return;
        }
        interstitialAd = new InterstitialAd2(context, slot.getBuilder().getMediaNetworkAdId());
        interstitialAd.setAdListener(new BeiYeInterstitialCallback(this));
        interstitialAd.loadAD();
    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        if (activity == null) {
            callShowFail(0, "activity is null");
            return;
        }
        if (!isReady()) {
            callShowFail(0, "interstitial ad is null or invalid");
            return;
        }
        interstitialAd.show(activity);
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public boolean isDestroy() {
        return interstitialAd == null;
    }

    @Override
    public boolean isExpired() {
        return !isReady();
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.getAdModel() != null;
    }

    @Override
    public boolean isClientBidding() {
        return true;
    }

    @Override
    public void reportBiddingLoss(double lossPrice, String reason) {
    }

    @Override
    public void reportBiddingSuccess(double winPrice, double secondPrice) {
    }

    @Override
    public void setBidToken(String bidToken) {
    }
}
