/*
 * Connects an interstitial slot to the shared interstitial base using client-side bidding.
 * loadAd builds a request from the slot and site config and passes it to load. load runs an
 * AdRequestTask whose InterstitialLoadCallback sets the binder field. Display, destruction and the
 * readiness and destroyed checks all go through that binder and are skipped or false while it is
 * null.
 */
package com.elvazo.ltsdk.adapter.imp.splash2;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.core.bean.TestRequest;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.binder.InterstitialBinder;
import com.elvazo.ltsdk.core.device.TestRequestBuilder;
import com.elvazo.ltsdk.core.http.reqeust.AdRequestTask;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class InterstitialAdapter extends InterstitialAd {
    /**
     * Null until InterstitialLoadCallback handles a response. Its presence alone decides isReady.
     */
    public InterstitialBinder binder;

    public InterstitialAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatListBean) {
        super(context, slot, configModel, concatListBean);
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        new TestRequestBuilder(slot, configModel).build(this::load);
    }

    @Override
    public boolean isClientBidding() {
        return true;
    }

    public final void load(TestRequest request) {
        new AdRequestTask(request, new InterstitialLoadCallback(this)).run();
    }

    @Override
    public void setBidToken(String token) {

    }

    @Override
    public void reportBiddingSuccess(double highestPrice, double secondPrice) {

    }

    @Override
    public void reportBiddingLoss(double winningPrice, String lossReason) {

    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        // Only the binder is checked here; the activity is handed to it as given.
        if (binder != null) {
            binder.showAd(activity);
        }
    }

    @Override
    public void destroy() {
        if (binder != null) {
            binder.destroy();
        }
    }

    @Override
    public boolean isDestroy() {
        // Without a binder the adapter reports not destroyed, even after destroy has been called.
        if (binder != null) {
            return binder.destroyed;
        }
        return false;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public boolean isReady() {
        return binder != null;
    }
}
