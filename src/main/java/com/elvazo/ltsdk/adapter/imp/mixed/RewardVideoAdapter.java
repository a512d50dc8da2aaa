/*
 * Loads and shows a reward video for one slot through RewardVideoEventLoader, with
 * RewardLoadCallback as the listener. loadAd builds the request from the slot's network
 * ad id and the screen size. The callback then fills rewardAd, which every readiness check and
 * showAdOnMainThread read. isReady is true only while rewardAd is set and reports itself valid,
 * and isDestroy and isExpired are its exact negation. The adapter declares client-side bidding,
 * using the loaded price as its bid.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.ad.reward.RewardVideoAd;
import com.elvazo.ltsdk.art.core.ad.reward.RewardVideoEventLoader;
import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.utils.AppContextHolder;

public final class RewardVideoAdapter extends BaseRewardVideoAdapter {
    /**
     * Null until a load succeeds; it is written by RewardLoadCallback, so it may still be null
     * when any method here runs.
     */
    public RewardVideoAd rewardAd;

    @Override
    public final void destroy() {
        RewardVideoAd rewardVideoAd = this.rewardAd;
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
    }

    @Override
    public final boolean isDestroy() {
        RewardVideoAd rewardVideoAd = this.rewardAd;
        return rewardVideoAd == null || !rewardVideoAd.isAdValid();
    }

    @Override
    public final boolean isExpired() {
        RewardVideoAd rewardVideoAd = this.rewardAd;
        return rewardVideoAd == null || !rewardVideoAd.isAdValid();
    }

    @Override
    public final boolean isReady() {
        RewardVideoAd rewardVideoAd = this.rewardAd;
        return rewardVideoAd != null && rewardVideoAd.isAdValid();
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        // The request asks for one ad sized to the full screen width and height in pixels, read
        // from the application context rather than this.context, with the skip button shown.
        RewardVideoEventLoader rewardVideoEventLoader = new RewardVideoEventLoader(this.context, new LtAdSlot.Builder().setPid(this.slot.getBuilder().getMediaNetworkAdId()).setVideoMute(this.configModel == null || this.configModel.getMediaSiteBean().isMute()).setFetchCount(1).setWidth(AppContextHolder.appContext.getResources().getDisplayMetrics().widthPixels).setHeight(AppContextHolder.appContext.getResources().getDisplayMetrics().heightPixels).setIsHideSkipBtn(false).build(), new RewardLoadCallback(this));
        rewardVideoEventLoader.loadAd();
    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        RewardVideoAd rewardVideoAd = this.rewardAd;
        // A missing or invalid ad, or a null or finishing activity, is reported as a code-0 show
        // failure instead of attempting playback.
        if (rewardVideoAd == null || !rewardVideoAd.isAdValid() || activity == null || activity.isFinishing()) {
            callShowFail(0, "激励视频渲染失败");
        } else {
            this.rewardAd.showAd(activity);
        }
    }

    @Override
    public final boolean isClientBidding() {
        return true;
    }

    @Override
    public final void reportBiddingLoss(double winPrice, String reason) {
    }

    @Override
    public final void reportBiddingSuccess(double winPrice, double secondPrice) {
    }

    @Override
    public final void setBidToken(String token) {
    }

    public RewardVideoAdapter(Context context, LTAdSlot lTAdSlot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatListBean) {
        super(context, lTAdSlot, configModel, concatListBean);
    }
}
