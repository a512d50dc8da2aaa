/*
 * Wraps an LMBBannerView as a client-bidding banner adapter. loadAd() builds the view for the slot's
 * network ad id, starts its load and routes callbacks to BannerAdListener, and
 * showAdOnMainThread() later moves the ready view into the caller's container. The bannerView
 * field is the only state: destroy() clears it, and a null field makes both isDestroy() and
 * isExpired() return true.
 */
package com.elvazo.ltsdk.adapter.imp.lmb;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.tp.sdk.api.format.LMBBannerView;
import com.elvazo.ltsdk.utils.AdViewUtils;

public final class LmbBannerAdapter extends AbstractBannerAdapter
{
    /**
     * Null before loadAd() and after destroy(); every status check reads this field.
     */
    public LMBBannerView bannerView;

    public LmbBannerAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean)
    {
        super(context, slot, model, bean);
    }

    @Override
    public void destroy()
    {
        if (this.bannerView != null)
        {
            this.bannerView.destroy();
            this.bannerView = null;
        }
    }

    @Override
    public boolean isDestroy()
    {
        return this.bannerView == null;
    }

    @Override
    public boolean isExpired()
    {
        return this.bannerView == null;
    }

    @Override
    public boolean isReady()
    {
        return this.bannerView != null && this.bannerView.isAdReady();
    }

    @Override
    public void loadAd()
    {
        super.loadAd();
        this.bannerView = new LMBBannerView(this.context);
        this.bannerView.setPlacementId(this.slot.getBuilder().getMediaNetworkAdId());
        // The listener gets this adapter so load results can reach it.
        this.bannerView.setListener(new BannerAdListener(this));
        this.bannerView.load();
    }

    @Override
    public void showAdOnMainThread(ViewGroup container)
    {
        if (container != null && this.bannerView != null && this.bannerView.isAdReady())
        {
            // Detached first because a view can have only one parent, and addView throws for a
            // view that is still attached elsewhere.
            AdViewUtils.removeFromParent(this.bannerView);
            container.addView(this.bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }
        // Reached when the container is null, nothing was loaded, or the view is not ready yet.
        this.callShowFail(0, "banner render fail");
    }

    @Override
    public boolean isClientBidding()
    {
        return true;
    }

    @Override
    public void setBidToken(String token)
    {

    }

    @Override
    public void reportBiddingLoss(double ecpm, String reason)
    {
    }

    @Override
    public void reportBiddingSuccess(double bidPrice, double secondPrice)
    {
    }
}
