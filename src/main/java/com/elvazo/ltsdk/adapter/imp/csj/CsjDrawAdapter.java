/*
 * Loads and shows a CSJ express draw ad through a DrawLoad helper. loadAd() copies the bid price
 * from the bean, sizes the ad from the slot, creates the DrawLoad and starts its request with a
 * CsjDrawCallback bound to this adapter. showAdOnMainThread then hands the container to that
 * DrawLoad. The drawLoad field is the only ad state: null means destroyed, and ready means it
 * holds a loaded express ad. Bidding reports, tokens and self-render binding are accepted but do
 * nothing.
 */
package com.elvazo.ltsdk.adapter.imp.csj;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.csj.natives.DrawLoad;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.utils.AppContextHolder;

import java.util.List;

public final class CsjDrawAdapter extends DrawAdapterBase {

    public DrawLoad drawLoad;
    /**
     * Set from the bean on each express load, and stays 0 when no bean is given.
     */
    public double bidPrice = 0;

    public CsjDrawAdapter(Context context, LTAdSlot adSlot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, adSlot, model, bean);
    }

    @Override
    public final void destroy() {
        if (drawLoad != null) {
            drawLoad.destroy();
            // Clearing the field makes isDestroy true, so later calls never reach a destroyed
            // loader.
            drawLoad = null;
        }
    }

    @Override
    public final boolean isDestroy() {
        return drawLoad == null;
    }

    @Override
    public final boolean isReady() {
        return drawLoad != null && drawLoad.getTtNativeExpressAd() != null;
    }

    @Override
    public final boolean isExpired() {
        // This is the exact negation of isReady, so an ad that has not loaded yet also counts as
        // expired.
        return drawLoad == null || drawLoad.getTtNativeExpressAd() == null;
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        // Only express placements are requested. A null media site bean or a non-express site
        // fails at once with code 0.
        if (configModel.getMediaSiteBean() != null && configModel.getMediaSiteBean().isExpress()) {
            if (concatBean != null) {
                bidPrice = concatBean.getBidPrice();
            }
            // A slot size of 0 or less means unset. For example, width 0 on a 1080-pixel-wide
            // screen gives 1080, and height falls back to 200. Both floats are truncated to int
            // for DrawLoad.
            float width = slot.getBuilder().getWidth() > 0 ? slot.getBuilder().getWidth() : AppContextHolder.appContext.getResources().getDisplayMetrics().widthPixels;
            float height = slot.getBuilder().getHeight() > 0 ? slot.getBuilder().getHeight() : 200;
            drawLoad = new DrawLoad(context, (int) width, (int) height, slot.getBuilder().getMediaNetworkAdId());
            // The callback is attached before loadCsjDrawAd so the load result reaches this
            // adapter.
            drawLoad.setDrawCallBack(new CsjDrawCallback(this));
            drawLoad.loadCsjDrawAd();
        } else {
            callLoadFail(0, "csj not support self-render");
        }
    }

    @Override
    public void showAdOnMainThread(ViewGroup container) {
        // Without a loader there is nothing to render, so the show fails with code 0.
        if (drawLoad == null) {
            callShowFail(0, "广告素材为空");
            return;
        }
        drawLoad.show(container);
    }

    @Override
    public final boolean isClientBidding() {
        return true;
    }

    @Override
    public final boolean isExpress() {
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

    @Override
    public final void bindViewForInteraction(Context context, View view, List clickViews, View closeView) {

    }


    @Override
    public final DrawAdDataSource getDrawAdDataSource() {
        // Always null, so this adapter offers no data for self-rendered layouts.
        return null;
    }

    @Override
    public final void setExpressViewHolder(DrawAdCustomHolder customHolder) {

    }
}
