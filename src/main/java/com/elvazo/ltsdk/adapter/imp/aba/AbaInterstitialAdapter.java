/*
 * Adapts the Aba network's interstitial ad, in the form of the ads3 adapters: loadAd builds an AdCode from the
 * slot's network ad id and the mute setting and passes an AbaInterstitialLoadListener to the network's loader;
 * showAdOnMainThread attaches an AbaInterstitialInteractionListener and shows the ad over the activity. The state
 * checks come from the interstitialAd field and its isValid flag.
 */
package com.elvazo.ltsdk.adapter.imp.aba;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.zl.adsdk.AdSdk;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLInterstitial;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlcfg.AdCode;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlinter.LTMBZLAdNative;

public final class AbaInterstitialAdapter extends InterstitialAd {

    /**
     * Stays null until AbaInterstitialLoadListener stores a non-null loaded ad. Every readiness
     * check keys on this field together with isValid.
     */
    public LTMBZLInterstitial interstitialAd;

    public AbaInterstitialAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, model, bean);
    }

    @Override
    public void loadAd() {
        // The base step runs before the null checks, so the failure paths below also follow it.
        super.loadAd();
        if (context == null || slot == null) {
            callLoadFail(0, "load fail, context = null or slot = null");
            return;
        }
        LTMBZLAdNative adNative = AdSdk.getAdManager().createAdNative(context);
        // The ad is muted when configModel is null. Otherwise the site's isMute setting decides;
        // for example, isMute false sends setMute(false).
        AdCode adCode = new AdCode.Builder().setCodeId(slot.getBuilder().getMediaNetworkAdId()).setMute(configModel == null || configModel.getMediaSiteBean().isMute()).build();
        adNative.loadInterstitialAd(adCode, new AbaInterstitialLoadListener(this));
    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        if (activity == null) {
            callShowFail(0, "activity is null");
            return;
        }
        if (interstitialAd != null && interstitialAd.isValid()) {
            // The interaction listener is attached just before showing, so the show, click and
            // close events reach this adapter.
            interstitialAd.setAdInteractionListener(new AbaInterstitialInteractionListener(this));
            interstitialAd.showAd(activity);
        } else {
            callShowFail(0, "interstitial ad is null or invalid");
        }
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            try {
                // Errors from the network are swallowed. The field is not cleared, so isDestroy
                // afterwards depends on isValid alone.
                interstitialAd.destroy();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean isDestroy() {
        // isDestroy and isExpired use the same test, the exact negation of isReady.
        return interstitialAd == null || !interstitialAd.isValid();
    }

    @Override
    public boolean isExpired() {
        return interstitialAd == null || !interstitialAd.isValid();
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isValid();
    }

    @Override
    public boolean isClientBidding() {
        // The price for client bidding comes from getEcpm in the load listener. The three bidding
        // hooks below have no effect on this ad.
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
