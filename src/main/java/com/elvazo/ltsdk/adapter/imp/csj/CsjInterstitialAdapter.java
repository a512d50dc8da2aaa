/*
 * Loads and shows a CSJ interstitial through a InterstitialLoad helper, in the way of the CSJ draw
 * adapter: loadAd() copies the bid price from the bean, creates the InterstitialLoad and starts its
 * request with a CsjInterstitialCallback bound to this adapter. The interstitialLoad field is the
 * only ad state: null means destroyed. Bidding reports and tokens are accepted but do nothing.
 */
package com.elvazo.ltsdk.adapter.imp.csj;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.csj.interstitial.InterstitialLoad;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class CsjInterstitialAdapter extends InterstitialAd {

    public InterstitialLoad interstitialLoad;
    public double bidPrice = 0;

    public CsjInterstitialAdapter(Context context, LTAdSlot adSlot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, adSlot, model, bean);
    }

    @Override
    public final void destroy() {
        if (interstitialLoad != null) {
            interstitialLoad.destroy();
            interstitialLoad = null;
        }
    }

    @Override
    public final boolean isDestroy() {
        return interstitialLoad == null;
    }

    @Override
    public final boolean isReady() {
        return interstitialLoad != null && interstitialLoad.isReady();
    }

    @Override
    public final boolean isExpired() {
        return interstitialLoad == null || !interstitialLoad.isReady();
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        if (concatBean != null) {
            bidPrice = concatBean.getBidPrice();
        }
        interstitialLoad = new InterstitialLoad(context, slot.getBuilder().getMediaNetworkAdId());
        interstitialLoad.setInterstitialCallBack(new CsjInterstitialCallback(this));
        interstitialLoad.loadCsjInterstitialAd();
    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        if (interstitialLoad == null) {
            callShowFail(0, "广告素材为空");
            return;
        }
        interstitialLoad.show(activity);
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
}
