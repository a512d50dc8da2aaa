/*
 * The Nova reward video. Nova has no SDK here, so, like Nova's other hooks in the loaders, the
 * load fails at once with code 0 and "not ad", and there is never an ad to show.
 */
package com.elvazo.ltsdk.adapter.imp.nova;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class NovaRewardVideoAdapter extends BaseRewardVideoAdapter {

    public NovaRewardVideoAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatBean) {
        super(context, slot, configModel, concatBean);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        callLoadFail(0, "not ad");
    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        callShowFail(0, "not ad");
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isExpired() {
        return true;
    }

    @Override
    public boolean isDestroy() {
        return true;
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isClientBidding() {
        return false;
    }

    @Override
    public void setBidToken(String token) {
    }

    @Override
    public void reportBiddingSuccess(double winPrice, double secondPrice) {
    }

    @Override
    public void reportBiddingLoss(double winPrice, String reason) {
    }
}
