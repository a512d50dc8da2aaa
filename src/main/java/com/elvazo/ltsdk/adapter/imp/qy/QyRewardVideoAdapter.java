/*
 * Loads and shows a QY rewarded video through a loader whose listener calls back into this
 * adapter. Two flags hold the state: rewardVideoReady, which the listener sets on load, and
 * destroyed, which destroy sets. load resets both. isReady needs a loaded ad that is not
 * destroyed, while isExpired and isDestroy reflect only destroy.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.lifecycle.imp.ActivityTracker;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.qy.ads.rewardvideo.LTAdQYRewardVideo;

public final class QyRewardVideoAdapter extends BaseRewardVideoAdapter {
    public boolean rewardVideoReady = false;
    public boolean destroyed = false;

    public LTAdQYRewardVideo rewardVideo;

    public QyRewardVideoAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, configModel, bean);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // The media network ad id is passed to the loader as its app code.
        String appCode = slot.getBuilder().getMediaNetworkAdId();
        // A reused adapter first releases the previous loader; resetting both flags then lets it
        // report not-ready until the next onADLoaded.
        destroy();
        rewardVideoReady = false;
        destroyed = false;

        // A non-Activity context falls back to the tracked top Activity.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) {
            activity = ActivityTracker.getCurrentActivity();
        }
        if (activity == null) {
            callLoadFail(0, "load 激励视频需传入activity对象");
            return;
        }
        // The listener keeps this adapter, and reads rewardVideo for the ECPM when the ad loads.
        rewardVideo = new LTAdQYRewardVideo(activity, appCode, new QyRewardVideoListener(this));
        rewardVideo.loadAD();
    }

    @Override
    public boolean isClientBidding() {
        // Client bidding is declared; the bidding hooks below do nothing.
        return true;
    }

    @Override
    public void setBidToken(String bidToken) {

    }

    @Override
    public void reportBiddingSuccess(double ecpm, double maxPrice) {

    }

    @Override
    public void reportBiddingLoss(double ecpm, String reason) {

    }

    @Override
    public void destroy() {
        // The flags change before the loader is released, so isReady turns false at once.
        destroyed = true;
        rewardVideoReady = false;
        if (rewardVideo != null) {
            rewardVideo.destroy();
            rewardVideo = null;
        }
    }

    @Override
    public boolean isReady() {
        return rewardVideoReady && !destroyed;
    }

    @Override
    public boolean isExpired() {
        // Only destroy expires the ad; no time limit is checked here.
        return destroyed;
    }

    @Override
    public boolean isDestroy() {
        return destroyed;
    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        // The activity argument is unused. With no loader, nothing happens and no failure is
        // reported.
        if (rewardVideo != null) {
            rewardVideo.showAD();
        }
    }

}
