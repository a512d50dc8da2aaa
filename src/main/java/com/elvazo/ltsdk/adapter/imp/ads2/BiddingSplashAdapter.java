/*
 * Requests a splash ad from the SYAdSdk ad manager, with SplashLoadListener storing it in splashAd
 * and reporting its eCPM. Showing attaches SplashInteractionListener2 and fills the given
 * container with the full splash view. Readiness, expiry and destroyed state all come from whether
 * splashAd is present and still valid. The adapter is marked as client bidding, and its bidding
 * hooks ignore their arguments.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltadsdk.SYAdSdk;
import com.elvazo.ltadsdk.api.SYAdLoadParams;
import com.elvazo.ltadsdk.api.ad.SYSplashAd;
import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * Ads2 realizes Splash advertisement C2S bidding
 */
public final class BiddingSplashAdapter extends BaseSplashAdapter {

    public SYSplashAd splashAd;


    public BiddingSplashAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, model, bean);
    }

    //region BaseSplashAdapter implementation

    @Override
    public void loadAd() {
        super.loadAd();
        // Mute is true when there is no model; otherwise it follows the media site's isMute(), and
        // the slot id is the slot builder's network ad id.
        SYAdLoadParams adLoadParams = new SYAdLoadParams.Builder()
                .setVideoMute(configModel == null || configModel.getMediaSiteBean().isMute())
                .setSlotId(slot.getBuilder().getMediaNetworkAdId())
                .build();
        SYAdSdk.getAdManger().loadSplashAd(adLoadParams, new SplashLoadListener(this));
    }


    @SuppressWarnings({"ConstantConditions", "ResultOfMethodCallIgnored"})
    @Override
    public void showAdOnMainThread(ViewGroup viewGroup) {
        // A missing ad or container is reported together with the slot's network ad id and also
        // closes the splash, so the host is never left waiting for a splash that cannot appear.
        if (splashAd == null || viewGroup == null) {
            notifyRenderFail(0, "ad is null or viewGroup is null from " + slot.getBuilder().getMediaNetworkAdId());
            notifyClosed();
            return;
        }
        // The listener is set before showing so that show, click, skip and failure events all
        // reach the adapter.
        splashAd.setAdInteractionListener(new SplashInteractionListener2(this));
        splashAd.showFullSplashView(viewGroup);
    }

    @Override
    public boolean isReady() {
        return splashAd != null && splashAd.isValid();
    }

    @Override
    public void destroy() {
        // Clearing the field makes isReady() false and both isDestroy() and isExpired() true from
        // then on.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }

    @Override
    public boolean isDestroy() {
        return splashAd == null || !splashAd.isValid();
    }

    @Override
    public boolean isExpired() {
        return splashAd == null || !splashAd.isValid();
    }
    //endregion

    //region Client bidding

    @Override
    public boolean isClientBidding() {
        // Client bidding is declared, while the token and the bidding results are ignored.
        return true;
    }

    @Override
    public void setBidToken(String token) {
        // no-op
    }

    @Override
    public void reportBiddingSuccess(double winPrice, double secPrice) {
        // no-op
    }

    @Override
    public void reportBiddingLoss(double winPrice, String loseReason) {
        // no-op
    }
    //endregion
}
