/*
 * Loads and shows an SY banner ad. loadAd() requests a banner for the slot's network ad id with the
 * site's mute setting, and the result goes to SyBannerLoadListener bound to this adapter.
 * showAdOnMainThread attaches SyBannerInteractionListener, renders the banner view and adds it to
 * the container. Destroyed, ready and expired all reduce to whether bannerAd is non-null and
 * valid.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltadsdk.SYAdSdk;
import com.elvazo.ltadsdk.api.SYAdLoadParams;
import com.elvazo.ltadsdk.api.ad.SYBannerAd;
import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.utils.AdViewUtils;

/**
 * banner广告
 */
public final class SyBannerAdapter extends AbstractBannerAdapter {

    /*
     * banner广告
     */
    public SYBannerAd bannerAd;

    public SyBannerAdapter(Context context, LTAdSlot adSlot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, adSlot, model, bean);
    }

    /**
     * 销毁广告
     */
    @Override
    public final void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            // After the field is cleared, isDestroy, isReady and isExpired all treat the adapter
            // as empty.
            bannerAd = null;
        }
    }

    /**
     * 是否已销毁
     */
    @Override
    public final boolean isDestroy() {
        // An ad that has not loaded yet also counts as destroyed.
        return !(bannerAd != null && bannerAd.isValid());
    }

    /**
     * 广告是否可用
     */
    @Override
    public final boolean isReady() {
        return bannerAd != null && bannerAd.isValid();
    }

    /**
     * 是否已过期
     */
    @Override
    public final boolean isExpired() {
        return !(bannerAd != null && bannerAd.isValid());
    }

    /**
     * 是否客户端竞价
     */
    @Override
    public final boolean isClientBidding() {
        return true;
    }

    /**
     * 设置竞价token
     */
    @Override
    public final void setBidToken(String token) {

    }

    /**
     * 上报竞价胜利
     */
    @Override
    public final void reportBiddingSuccess(double winPrice, double secondPrice) {

    }

    /**
     * 上报竞价失败
     */
    @Override
    public final void reportBiddingLoss(double winPrice, String reason) {

    }

    @Override
    public final void loadAd() {
        super.loadAd();
        // configModel.getMediaSiteBean() is read without a check, so load needs a model that has a media
        // site bean.
        SYAdLoadParams loadParams = new SYAdLoadParams.Builder()
                .setVideoMute(configModel.getMediaSiteBean().isMute())
                .setSlotId(slot.getBuilder().getMediaNetworkAdId())
                .build();
        SYAdSdk.getAdManger().loadBannerAd(loadParams, new SyBannerLoadListener(this));
    }

    @Override
    public void showAdOnMainThread(ViewGroup container) {
        // A missing container, a missing ad or an ad that is no longer valid fails the show with
        // code 0 before any listener is attached.
        if (container == null || bannerAd == null || !bannerAd.isValid()) {
            callShowFail(0, "渲染失败");
            return;
        }
        // The listener is set on every show, so each rendered banner reports its interaction
        // events to this adapter.
        bannerAd.setAdInteractionListener(new SyBannerInteractionListener(this));

        View bannerAdView = bannerAd.render(container.getContext());
        if (bannerAdView != null) {
            // Android throws when a view that already has a parent is added. Detaching it first
            // lets the same banner view move into this container.
            AdViewUtils.removeFromParent(bannerAdView);
            container.addView(bannerAdView);
        } else {
            // A null view from render is reported as a show failure instead of silently adding
            // nothing.
            callShowFail(0, "banner view is null");
        }
    }


}
