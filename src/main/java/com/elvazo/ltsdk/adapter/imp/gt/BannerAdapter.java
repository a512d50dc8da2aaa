/*
 * Adapts a banner ad from the gt API. loadAd checks the slot, builds an AdRequest from the slot's
 * network ad id and the mute setting, and starts a BannerAd whose results go to
 * BannerLoadListener. showAdOnMainThread places the loaded banner view into the given parent.
 * destroy releases the ad and clears the field, so later readiness checks return false.
 */
package com.elvazo.ltsdk.adapter.imp.gt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.gt.api.AdRequest;
import com.elvazo.ltsdk.gt.api.BannerAd;
import com.elvazo.ltsdk.utils.AdViewUtils;

import java.util.HashMap;

/**
 * BannerAd横幅适配器
 */
public final class BannerAdapter extends AbstractBannerAdapter {
    public BannerAd bannerAd;

    public BannerAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, model, bean);
    }


    @Override
    public boolean isClientBidding() {
        return true;
    }

    @Override
    public void setBidToken(String adm) {
         
    }

    @Override
    public void reportBiddingLoss(double price, String reason) {
         
    }

    @Override
    public void reportBiddingSuccess(double price, double originBid) {
         
    }

    @Override
    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroyAd();
            // Clearing the field makes a second destroy a no-op; afterwards isReady is false and
            // isExpired and isDestroy are true.
            bannerAd = null;
        }
    }

    @Override
    public boolean isReady() {
        return bannerAd != null && bannerAd.isReady();
    }

    @Override
    public boolean isExpired() {
        return bannerAd == null || !bannerAd.isReady();
    }

    @Override
    public boolean isDestroy() {
        return bannerAd == null || !bannerAd.isReady();
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // Each missing link in the chain of slot, builder and network ad id ends the load through
        // callLoadFail with code 0, before any request is built.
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
        // A null config model means the request is muted; the extension options map is always
        // empty.
        AdRequest request = new AdRequest.Builder()
                .setCodeId(slot.getBuilder().getMediaNetworkAdId())
                .setVideoMute(configModel == null || configModel.getMediaSiteBean().isMute())
                .setExtOption(new HashMap<>())
                .build();
        bannerAd = new BannerAd(request, new BannerLoadListener(this));
        bannerAd.loadAd();
    }

    @Override
    public void showAdOnMainThread(ViewGroup parent) {
        if (parent == null || bannerAd == null || !bannerAd.isReady()) {
            callShowFail(0, "渲染失败");
            return;
        }
        View expressView = bannerAd.getBannerView();
        if (expressView != null) {
            // The view is detached from any earlier parent first, because ViewGroup.addView throws
            // when the child already has a parent, for example on a second show.
            AdViewUtils.removeFromParent(expressView);
            parent.addView(expressView);
        } else {
            callShowFail(0, "banner view is null");
        }
    }

}
