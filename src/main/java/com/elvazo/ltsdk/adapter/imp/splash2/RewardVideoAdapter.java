/*
 * Connects a rewarded video slot to the shared rewarded video base using client-side bidding.
 * loadAd builds a request from the slot and site config and hands it to load. load runs an
 * AdRequestTask with a RewardVideoLoadCallback that fills the binder field. Showing, destroying
 * and the state checks all go through that binder and are no-ops or false until it is set.
 */
package com.elvazo.ltsdk.adapter.imp.splash2;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.core.bean.TestRequest;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.binder.RewardVideoBinder;
import com.elvazo.ltsdk.core.device.TestRequestBuilder;
import com.elvazo.ltsdk.core.http.reqeust.AdRequestTask;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class RewardVideoAdapter extends BaseRewardVideoAdapter {
    /**
     * Assigned by RewardVideoLoadCallback after a response arrives. While it is null, the adapter
     * is not ready and show and destroy do nothing.
     */
    public RewardVideoBinder binder;

    public RewardVideoAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatListBean) {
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
        new AdRequestTask(request, new RewardVideoLoadCallback(this)).run();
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
        // Showing needs both a binder and a non-null activity; otherwise the call returns silently
        // with no render-fail notification.
        if (binder != null && activity != null) {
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
        // The destroyed state comes from the binder's flag. With no binder yet, the adapter is
        // treated as not destroyed.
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
