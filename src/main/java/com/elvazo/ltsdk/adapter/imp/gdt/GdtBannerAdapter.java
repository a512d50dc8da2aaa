/*
 * Loads and shows a GDT banner through one BannerLoad held in bannerLoad, in the way of the other
 * GDT adapters: loadAd copies the bid price, builds the loader from the slot's network ad id and
 * wires a GdtBannerCallbackAdapter; the state checks read the loader's presence and its isReady.
 */
package com.elvazo.ltsdk.adapter.imp.gdt;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.gdt.banner.BannerLoad;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * 优量汇 横幅广告
 */
public final class GdtBannerAdapter extends AbstractBannerAdapter {

    public double bidPrice = 0.0d;
    @Nullable public BannerLoad bannerLoad;

    public GdtBannerAdapter(@NonNull Context context, @NonNull LTAdSlot adSlot,
                            @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean listBean) {
        super(context, adSlot, configModel, listBean);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        if (this.concatBean != null) this.bidPrice = this.concatBean.getBidPrice();
        bannerLoad = new BannerLoad(this.context, this.slot.getBuilder().getMediaNetworkAdId());
        bannerLoad.setBannerCallBack(new GdtBannerCallbackAdapter(this));
        bannerLoad.loadBannerAd();
    }

    @Override
    public void showAdOnMainThread(@NonNull ViewGroup viewGroup) {
        if (this.bannerLoad == null) {
            callShowFail(0, "广告素材为空");
            return;
        }
        this.bannerLoad.show(viewGroup);
    }

    @Override
    public boolean isReady() {
        return bannerLoad != null && bannerLoad.isReady();
    }

    @Override
    public boolean isExpired() {
        return bannerLoad == null || !bannerLoad.isReady();
    }

    @Override
    public boolean isDestroy() {
        return bannerLoad == null;
    }

    @Override
    public boolean isClientBidding() {
        return false;
    }

    @Override
    public void destroy() {
        if (bannerLoad != null) {
            bannerLoad.destroy();
            bannerLoad = null;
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
