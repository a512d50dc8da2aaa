/*
 * Interstitial adapter. loadAd builds a full-screen dialog-style slot, resolves an Activity and
 * starts an InterstitialAdEventLoader. InterstitialLoadListener then stores interstitialAd and
 * reports the price. showAdOnMainThread attaches InterstitialInteractionListener and shows the
 * stored ad on the given activity. Readiness, expiry and destroyed state all come from whether
 * interstitialAd is set and valid.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.ad.interstitial.InterstitialAd;
import com.elvazo.ltsdk.art.core.ad.interstitial.InterstitialAdEventLoader;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.lifecycle.imp.ActivityTracker;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.utils.AppContextHolder;

public final class InterstitialAdapter extends com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd {


    /**
     * Set by InterstitialLoadListener on success. Null or invalid means destroyed and expired;
     * valid means ready.
     */
    public InterstitialAd interstitialAd;


    public InterstitialAdapter(Context context,
                               LTAdSlot slot,
                               ConfigModel model,
                               Config.MediaSiteBean.ConcatListBean bean){
        super(context, slot ,model ,bean);
    }

    @Override
    public final boolean isDestroy() {
        return interstitialAd == null || !interstitialAd.isAdValid();
    }

    @Override
    public final boolean isExpired() {
        return interstitialAd == null || !interstitialAd.isAdValid();
    }

    @Override
    public final void destroy() {
        this.interstitialAd = null;
    }

    @Override
    public final boolean isReady() {
        return interstitialAd != null && interstitialAd.isAdValid();
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        // The slot is built before the activity check, so it is created even when the load then
        // fails. It asks for one ad at the full screen size, for example 1080x2400, shown as a
        // dialog, with the skip button not hidden.
        LtAdSlot ttSlot1 = new LtAdSlot.Builder()
                .setPid(slot.getBuilder().getMediaNetworkAdId())
                .setVideoMute(configModel == null || configModel.getMediaSiteBean().isMute())
                .setFetchCount(1)
                .setWidth(AppContextHolder.appContext.getResources().getDisplayMetrics().widthPixels)
                .setHeight(AppContextHolder.appContext.getResources().getDisplayMetrics().heightPixels)
                .setInterstitialUseDialog(true)
                .setIsHideSkipBtn(false)
                .build();

        // The adapter's context is used when it is an Activity; otherwise the tracked current
        // activity is used.
        Activity activity = context instanceof Activity
                ? (Activity) context
                : null;

        if (activity == null) {
            activity = ActivityTracker.getCurrentActivity();
        }
        if (activity == null){
            // With no Activity available, the load fails with code 0 and no loader is started.
            callLoadFail(0,"load 加载开屏需传入activity对象");
            return;
        }
        // The loader is local and not kept; results arrive only through InterstitialLoadListener.
        InterstitialAdEventLoader eventLoader1 = new InterstitialAdEventLoader(activity, ttSlot1, new InterstitialLoadListener(this));
        eventLoader1.loadAd();
    }

    @Override
    public final boolean isClientBidding() {
        return true;
    }

    @Override
    public final void setBidToken(String token) {

    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        // 展示插屏广告
        if (interstitialAd != null && interstitialAd.isAdValid() && activity != null && !activity.isFinishing()) {
            // 回调插屏广告交互事件
            interstitialAd.setInteractionListener(new InterstitialInteractionListener(this));
            interstitialAd.showAd(activity);
        }else {
            callShowFail(0,"广告渲染失败");
        }
    }

    @Override
    public final void reportBiddingSuccess(double bidPrice, double succeedSecondPrice) {

    }

    @Override
    public final void reportBiddingLoss(double firstPrice, String reason) {

    }
}
