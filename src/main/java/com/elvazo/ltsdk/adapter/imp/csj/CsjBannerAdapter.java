/*
 * Loads and shows a CSJ banner through a BannerLoad helper, in the way of the CSJ draw
 * adapter: loadAd() copies the bid price from the bean, creates the BannerLoad and starts its
 * request with a CsjBannerCallback bound to this adapter. The bannerLoad field is the
 * only ad state: null means destroyed. Bidding reports and tokens are accepted but do nothing.
 */
package com.elvazo.ltsdk.adapter.imp.csj;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.csj.banner.BannerLoad;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class CsjBannerAdapter extends AbstractBannerAdapter {

    public BannerLoad bannerLoad;
    public double bidPrice = 0;

    public CsjBannerAdapter(Context context, LTAdSlot adSlot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, adSlot, model, bean);
    }

    @Override
    public final void destroy() {
        if (bannerLoad != null) {
            bannerLoad.destroy();
            bannerLoad = null;
        }
    }

    @Override
    public final boolean isDestroy() {
        return bannerLoad == null;
    }

    @Override
    public final boolean isReady() {
        return bannerLoad != null && bannerLoad.isReady();
    }

    @Override
    public final boolean isExpired() {
        return bannerLoad == null || !bannerLoad.isReady();
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        if (concatBean != null) {
            bidPrice = concatBean.getBidPrice();
        }
        bannerLoad = new BannerLoad(context, slot.getBuilder().getMediaNetworkAdId());
        bannerLoad.setBannerCallBack(new CsjBannerCallback(this));
        bannerLoad.loadCsjBannerAd();
    }

    @Override
    public void showAdOnMainThread(ViewGroup container) {
        if (bannerLoad == null) {
            callShowFail(0, "广告素材为空");
            return;
        }
        bannerLoad.show(container);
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
