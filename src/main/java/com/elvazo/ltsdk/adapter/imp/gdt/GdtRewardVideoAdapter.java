/*
 * Loads and shows a GDT reward video through one RewardVideoLoad held in rewardVideoLoad.
 * loadAd copies the bid price, builds the loader from the slot's network ad id and wires
 * a GdtRewardVideoCallbackAdapter, so loader events reach this adapter. The other methods read the
 * loader's presence and its isReady.
 */
package com.elvazo.ltsdk.adapter.imp.gdt;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.gdt.reward.RewardVideoLoad;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * 优量汇 激励视频广告
 */
public final class GdtRewardVideoAdapter extends BaseRewardVideoAdapter {

    public double bidPrice = 0.0d;
    @Nullable public RewardVideoLoad rewardVideoLoad;

    //<editor-fold desc="构造方法">
    public GdtRewardVideoAdapter(@NonNull Context context, @NonNull LTAdSlot adSlot,
                                 @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean listBean) {
        super(context, adSlot, configModel, listBean);
    }
    //</editor-fold>

    @Override
    public void loadAd() {
        super.loadAd();
        if (this.concatBean != null) this.bidPrice = this.concatBean.getBidPrice();
        // Unlike the interstitial, any Context is accepted here; the Activity is supplied only at
        // show time.
        rewardVideoLoad = new RewardVideoLoad(this.context, this.slot.getBuilder().getMediaNetworkAdId());
        rewardVideoLoad.setRewardVideoCallBack(new GdtRewardVideoCallbackAdapter(this));
        rewardVideoLoad.loadRewardVideoAd();
    }

    @Override
    public void showAdOnMainThread(@NonNull Activity activity) {
        // Showing before a load, or after destroy, fails with code 0 instead of calling into a
        // loader.
        if (this.rewardVideoLoad == null) {
            callShowFail(0, "广告素材为空");
            return;
        }
        this.rewardVideoLoad.show(activity);
    }

    @Override
    public boolean isReady() {
        return rewardVideoLoad != null && rewardVideoLoad.isReady();
    }

    @Override
    public boolean isExpired() {
        // A loader that exists but is not ready also counts as expired, so isExpired is always the
        // complement of isReady.
        return rewardVideoLoad == null || !rewardVideoLoad.isReady();
    }

    @Override
    public boolean isDestroy() {
        return rewardVideoLoad == null;
    }

    @Override
    public boolean isClientBidding() {
        return false;
    }

    @Override
    public void destroy() {
        // Nulling the reference after destroy makes repeated calls do nothing and flips isDestroy
        // to true.
        if (rewardVideoLoad != null) {
            rewardVideoLoad.destroy();
            rewardVideoLoad = null;
        }
    }

    @Override
    public void setBidToken(@NonNull String token) {

    }

    @Override
    public void reportBiddingSuccess(double price, double secondPrice) {

    }

    @Override
    public void reportBiddingLoss(double winPrice, @NonNull String reason) {

    }
}
