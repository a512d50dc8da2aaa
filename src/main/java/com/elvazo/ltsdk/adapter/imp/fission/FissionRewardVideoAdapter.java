/*
 * Loads and shows one reward video from the Fission SDK inside the base reward-video flow.
 * loadAd checks the slot, its builder, the media ad ID and SDK init, in that order, then
 * asks the load manager for a single ad and hands this adapter to RewardVideoLoadListener.
 * showAdOnMainThread needs a ready ad and an Activity, and passes this adapter to
 * RewardVideoInteractionListener before showing. destroy releases the ad and clears both fields,
 * so isReady is false afterwards.
 */
package com.elvazo.ltsdk.adapter.imp.fission;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.fs.api.FissionSdk;
import com.elvazo.ltsdk.core.fs.api.FissionSlot;
import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionRewardVideo;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class FissionRewardVideoAdapter extends BaseRewardVideoAdapter {
    /**
     * Must be true, together with a non-null rewardVideo, for isReady to pass; destroy resets it
     * to false.
     */
    public boolean loaded = false;
    public IFissionRewardVideo rewardVideo;

    public FissionRewardVideoAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatBean) {
        super(context, slot, configModel, concatBean);
    }

    /**
     * Always true, while setBidToken and both bidding reports in this class do nothing.
     */
    public final boolean isClientBidding() {
        return true;
    }

    public final void setBidToken(String token) {
    }

    @Override
    public final void loadAd() {
        // The base load runs first; each failed check below reports code 0 and requests no ad.
        super.loadAd();
        if (this.slot == null) {
            callLoadFail(0, "slot obj = null");
        } else if (this.slot.getBuilder() == null) {
            callLoadFail(0, "slot.build obj = null");
        } else if (this.slot.getBuilder().getMediaNetworkAdId() == null) {
            callLoadFail(0, "slot.build.mediaId = null");
        } else if (FissionSdk.isInitSuccess()) {
            // setCount(1) asks for one ad, and the slot ID is the media network ad ID checked as
            // non-null above.
            FissionSlot.Builder builder = new FissionSlot.Builder().setContext(this.context).setSlotId(this.slot.getBuilder().getMediaNetworkAdId()).setCount(1);
            FissionSdk.getLoadManager().loadRewardVideo(builder.build(), new RewardVideoLoadListener(this));
        } else {
            callLoadFail(0, "not init success");
        }
    }

    public void showAdOnMainThread(Activity activity) {
        // Readiness is checked before the Activity, so with no ad and a null Activity the
        // readiness message is the one reported.
        if (this.rewardVideo == null || !isReady()) {
            callShowFail(0, "广告对象为空或素材未就绪");
            return;
        }
        if (activity == null) {
            callShowFail(0, "Activity为空，展示失败");
            return;
        }
        // The listener is attached before showReward so events raised while showing reach this
        // adapter.
        this.rewardVideo.setRewardInteractionListener(new RewardVideoInteractionListener(this));
        this.rewardVideo.showReward(activity);
    }

    public final void reportBiddingSuccess(double winnerPrice, double secondPrice) {
    }

    public final void reportBiddingLoss(double winnerPrice, String reason) {
    }

    public final boolean isReady() {
        return (this.rewardVideo != null) && this.loaded;
    }

    /**
     * Same test as isDestroy: both are the exact inverse of isReady, true when there is no ad or
     * it is not loaded.
     */
    public final boolean isExpired() {
        return (this.rewardVideo == null) || !this.loaded;
    }

    public final void destroy() {
        if (this.rewardVideo != null) {
            this.rewardVideo.destroy();
        }
        this.rewardVideo = null;
        this.loaded = false;
    }

    public final boolean isDestroy() {
        return (this.rewardVideo == null) || !this.loaded;
    }
}
