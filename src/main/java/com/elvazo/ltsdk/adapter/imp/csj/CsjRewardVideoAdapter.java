/*
 * Loads and shows a CSJ reward video through a RewardVideoLoad helper, in the way of the CSJ draw
 * adapter: loadAd() copies the bid price from the bean, creates the RewardVideoLoad and starts its
 * request with a CsjRewardVideoCallback bound to this adapter. The rewardVideoLoad field is the
 * only ad state: null means destroyed. Bidding reports and tokens are accepted but do nothing.
 */
package com.elvazo.ltsdk.adapter.imp.csj;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.csj.reward.RewardVideoLoad;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class CsjRewardVideoAdapter extends BaseRewardVideoAdapter {

    public RewardVideoLoad rewardVideoLoad;
    public double bidPrice = 0;

    public CsjRewardVideoAdapter(Context context, LTAdSlot adSlot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, adSlot, model, bean);
    }

    @Override
    public final void destroy() {
        if (rewardVideoLoad != null) {
            rewardVideoLoad.destroy();
            rewardVideoLoad = null;
        }
    }

    @Override
    public final boolean isDestroy() {
        return rewardVideoLoad == null;
    }

    @Override
    public final boolean isReady() {
        return rewardVideoLoad != null && rewardVideoLoad.isReady();
    }

    @Override
    public final boolean isExpired() {
        return rewardVideoLoad == null || !rewardVideoLoad.isReady();
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        if (concatBean != null) {
            bidPrice = concatBean.getBidPrice();
        }
        rewardVideoLoad = new RewardVideoLoad(context, slot.getBuilder().getMediaNetworkAdId());
        rewardVideoLoad.setRewardVideoCallBack(new CsjRewardVideoCallback(this));
        rewardVideoLoad.loadCsjRewardVideoAd();
    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        if (rewardVideoLoad == null) {
            callShowFail(0, "广告素材为空");
            return;
        }
        rewardVideoLoad.show(activity);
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
