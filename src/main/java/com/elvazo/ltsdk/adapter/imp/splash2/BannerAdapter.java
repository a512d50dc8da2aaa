/*
 * Connects a banner slot to the shared banner adapter base and always reports client-side bidding.
 * loadAd builds a request from the slot and site config and hands it to load. load runs an
 * AdRequestTask whose BannerLoadCallback fills in the binder field. Showing, destroying and the
 * readiness and destroyed checks all delegate to that binder, and they do nothing or return false
 * until it exists.
 */
package com.elvazo.ltsdk.adapter.imp.splash2;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.core.bean.TestRequest;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.binder.BannerBinder;
import com.elvazo.ltsdk.core.device.TestRequestBuilder;
import com.elvazo.ltsdk.core.http.reqeust.AdRequestTask;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class BannerAdapter extends AbstractBannerAdapter {
    /**
     * Set by BannerLoadCallback when a response arrives. Until then it is null, so isReady is
     * false and show and destroy do nothing.
     */
    public BannerBinder binder;

    public BannerAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatListBean) {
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
        new AdRequestTask(request, new BannerLoadCallback(this)).run();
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
    public void showAdOnMainThread(ViewGroup container) {
        // Both a binder and a container are required; if either is missing the call returns
        // without any notification.
        if (binder != null && container != null) {
            binder.showAd(container);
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
        if (binder != null) {
            // Reports the binder's own destroyed flag. With no binder yet, the adapter counts as
            // not destroyed.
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
