/*
 * Loads and shows a splash ad for one slot through SplashAdEventLoader, with SplashLoadCallback as
 * the listener. loadAd checks the slot, its builder and its network ad id before requesting,
 * and fails with a code-0 message at the first one that is missing. The callback stores the loaded
 * ad in splashAd, which the readiness checks and showAdOnMainThread read. isReady is true only
 * while that ad exists and is valid, and isDestroy and isExpired are its negation.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.ad.splash.ISplashAd;
import com.elvazo.ltsdk.art.core.ad.splash.SplashAdEventLoader;
import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.utils.AppContextHolder;

public final class SplashAdapter extends BaseSplashAdapter {
    /**
     * Set only by SplashLoadCallback on a successful load, and null before then.
     */
    public ISplashAd splashAd;

    @Override
    public final void destroy() {
        this.splashAd = null;
    }

    @Override
    public final boolean isDestroy() {
        ISplashAd iSplashAd = this.splashAd;
        return iSplashAd == null || !iSplashAd.isAdValid();
    }

    @Override
    public final boolean isExpired() {
        ISplashAd iSplashAd = this.splashAd;
        return iSplashAd == null || !iSplashAd.isAdValid();
    }

    @Override
    public final boolean isReady() {
        ISplashAd iSplashAd = this.splashAd;
        return iSplashAd != null && iSplashAd.isAdValid();
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        LTAdSlot lTAdSlot = this.slot;
        // The three checks run in order, so only the first missing value is reported and no loader
        // is created.
        if (lTAdSlot == null) {
            onLoadFail(0, "slot obj = null");
            return;
        }
        if (lTAdSlot.getBuilder() == null) {
            onLoadFail(0, "slot.build obj = null");
            return;
        }
        if (this.slot.getBuilder().getMediaNetworkAdId() == null) {
            onLoadFail(0, "slot.build.mediaId = null");
            return;
        }
        // Load timeout of 5000 ms.
        SplashAdEventLoader splashAdEventLoader = new SplashAdEventLoader(this.context, new LtAdSlot.Builder().setPid(this.slot.getBuilder().getMediaNetworkAdId()).setVideoMute(this.configModel == null || this.configModel.getMediaSiteBean().isMute()).setFetchCount(1).setWidth(AppContextHolder.appContext.getResources().getDisplayMetrics().widthPixels).setHeight(AppContextHolder.appContext.getResources().getDisplayMetrics().heightPixels).setIsHideSkipBtn(false).build(), new SplashLoadCallback(this), 5000);
        // The request above mutes video when there is no config model and otherwise follows the
        // site's mute flag. It asks for one full-screen ad, and the result arrives through
        // SplashLoadCallback.
        splashAdEventLoader.loadAd();
    }

    @Override
    public void showAdOnMainThread(ViewGroup viewGroup) {
        ISplashAd iSplashAd = this.splashAd;
        // A missing or invalid ad or a null container reports a show failure and then also signals
        // dismissal, so a failed show produces both events in that order.
        if (iSplashAd == null || !iSplashAd.isAdValid() || viewGroup == null) {
            notifyRenderFail(0, "广告对象为空，渲染失败");
            notifyClosed();
        } else {
            this.splashAd.showAd(viewGroup);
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

    public SplashAdapter(Context context, LTAdSlot lTAdSlot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatListBean) {
        super(context, lTAdSlot, configModel, concatListBean);
    }
}
