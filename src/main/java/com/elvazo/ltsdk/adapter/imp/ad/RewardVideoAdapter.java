/*
 * Loads a reward video through LtmbSdk and shows it on an Activity. RewardVideoListener stores the
 * loaded TemplateAd in ad and reports success once resources are ready, so loadAd must run before
 * showAdOnMainThread can succeed. Readiness, expiry and destroyed state all come from the ad
 * controller proxy.
 */
package com.elvazo.ltsdk.adapter.imp.ad;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.kat.mob.ad.TemplateAd;
import com.elvazo.ltsdk.core.kat.sdk.AdLoadParams;
import com.elvazo.ltsdk.core.kat.sdk.LtmbSdk;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class RewardVideoAdapter extends BaseRewardVideoAdapter {

    /**
     * Written by RewardVideoListener when the SDK delivers the ad; cleared by destroy.
     */
    public TemplateAd ad;

    public RewardVideoAdapter(Context context, LTAdSlot adSlot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatListBean) {
        super(context, adSlot, configModel, concatListBean);
    }

    @Override
    public boolean isExpired() {
        // Expiry, and isDestroy below, use exactly the opposite of isReady's condition.
        return ad == null || !ad.getAdControllerProxy().isReady();
    }

    @Override
    public boolean isReady() {
        return ad != null && ad.getAdControllerProxy().isReady();
    }

    @Override
    public boolean isDestroy() {
        return ad == null || !ad.getAdControllerProxy().isReady();
    }

    @Override
    public boolean isClientBidding() {
        // Always reports client-side bidding; the bidding callbacks below do nothing.
        return true;
    }

    @Override
    public void setBidToken(String content) {

    }

    @Override
    public void reportBiddingSuccess(double realCPM, double secondCPM) {

    }

    @Override
    public void reportBiddingLoss(double winCPM, String lossReason) {

    }

    @Override
    public void destroy() {
        if (ad != null) {
            try {
                // Errors while closing are ignored so the reference is always cleared.
                ad.getAdControllerProxy().closeAd();
            } catch (Exception ignored) {
            }
            ad = null;
        }
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // The slot, its builder and the media id are checked in turn, and each gives its own
        // failure message.
        if (slot == null) {
            callLoadFail(0, "slot obj = null");
            return;
        }
        if (slot.getBuilder() == null) {
            callLoadFail(0, "slot.build obj = null");
            return;
        }
        if (slot.getBuilder().getMediaNetworkAdId() == null) {
            callLoadFail(0, "slot.build.mediaId = null");
            return;
        }

        // The timeout is narrowed to int. Muting is on when configModel is null or the config asks
        // for it, and the shake button is always requested.
        AdLoadParams adLoadParams = new AdLoadParams.Builder()
                .setSposId(slot.getBuilder().getMediaNetworkAdId())
                .setLoadTimeOut((int) slot.getBuilder().getTimeout())
                .setMute(configModel == null || configModel.getMediaSiteBean().isMute())
                .setShakeButton(true)
                .build();
        LtmbSdk.getInstance().loadRewardVideoAd(
                context,
                adLoadParams,
                new RewardVideoListener(this)
        );
    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        // The checks run as ad present, then ready, then Activity non-null. A failure reports a
        // show error and does not report a close.
        if (ad == null) {
            callShowFail(0, "广告对象为空，展示失败");
            return;
        }
        if (!isReady()) {
            callShowFail(0, "广告未就绪，展示失败");
            return;
        }
        if (activity == null) {
            callShowFail(0, "Activity 为空，展示失败");
            return;
        }
        ad.getAdControllerProxy().showAd(activity);
    }
}
