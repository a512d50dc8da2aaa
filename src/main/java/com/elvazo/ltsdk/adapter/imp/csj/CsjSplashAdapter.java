/*
 * Loads and shows a CSJ splash ad through a SplashLoad helper, in the way of the CSJ draw adapter:
 * loadAd() copies the bid price from the bean, creates the SplashLoad and starts its request with
 * a CsjSplashCallback bound to this adapter. The splashLoad field is the only ad state: null means
 * destroyed. Bidding reports and tokens are accepted but do nothing.
 */
package com.elvazo.ltsdk.adapter.imp.csj;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.csj.splash.SplashLoad;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class CsjSplashAdapter extends BaseSplashAdapter {

    public SplashLoad splashLoad;
    public double bidPrice = 0;

    public CsjSplashAdapter(Context context, LTAdSlot adSlot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, adSlot, model, bean);
    }

    @Override
    public final void destroy() {
        if (splashLoad != null) {
            splashLoad.destroy();
            splashLoad = null;
        }
    }

    @Override
    public final boolean isDestroy() {
        return splashLoad == null;
    }

    @Override
    public final boolean isReady() {
        return splashLoad != null && splashLoad.isReady();
    }

    @Override
    public final boolean isExpired() {
        return splashLoad == null || !splashLoad.isReady();
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        if (concatBean != null) {
            bidPrice = concatBean.getBidPrice();
        }
        splashLoad = new SplashLoad(context, slot.getBuilder().getMediaNetworkAdId());
        splashLoad.setSplashCallBack(new CsjSplashCallback(this));
        splashLoad.loadCsjSplashAd();
    }

    @Override
    public void showAdOnMainThread(ViewGroup container) {
        if (splashLoad == null) {
            notifyRenderFail(0, "广告素材为空");
            return;
        }
        splashLoad.show(container);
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
