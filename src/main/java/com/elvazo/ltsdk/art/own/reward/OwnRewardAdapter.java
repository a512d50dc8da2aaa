/*
 * Connects an in-house reward video load delegate to the custom reward adapter base class.
 * setRewardAdDelegate must be called before loadCustomAd. Until then, load, render and show do
 * nothing. loadCustomAd gives the delegate the local parameters and ownListener, then starts
 * loading. On success, ownListener stores the ad and attaches the interaction and media listeners,
 * which forward each event one-to-one to the base class's call methods. render and showAd act
 * directly on the delegate's own state and report problems through its reportRenderFail.
 */
package com.elvazo.ltsdk.art.own.reward;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.art.ad.nativ.NormalMediaView;
import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.loader.AdLoader;
import com.elvazo.ltsdk.art.core.ad.reward.RewardAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.reward.RewardAdMediaListener;
import com.elvazo.ltsdk.art.core.ad.reward.RewardInteractionListener;
import com.elvazo.ltsdk.art.core.ad.reward.RewardVideoAd;
import com.elvazo.ltsdk.art.core.exception.AdErrorCode;
import com.elvazo.ltsdk.art.core.loader.AdLoadDelegate;
import com.elvazo.ltsdk.art.core.service.logrecord.AdLogRecorder;
import com.elvazo.ltsdk.art.core.utils.AdError;
import com.elvazo.ltsdk.art.core.utils.LogUtil;
import com.elvazo.ltsdk.art.platform.ad_adapter.reward.LtRewardOwnListener;
import com.elvazo.ltsdk.art.platform.ad_adapter.reward.RewardAdDelegate;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;
import com.elvazo.ltsdk.art.platform.custom.reward.MsCustomRewardAdapter;

import java.util.Map;

/**
 * 自有：激励视频广告拓展类
 */
public class OwnRewardAdapter extends MsCustomRewardAdapter {
    // adapter中维护的adDelegate;
    private RewardAdDelegate adDelegate;

    /**
     * 加载成功后持有的激励视频广告
     */
    private RewardVideoAd ad;

    /**
     * No-argument constructor; the adapter does nothing useful until setRewardAdDelegate supplies
     * a delegate.
     */
    public OwnRewardAdapter(){ }

    /**
     * 加载广告前，初始化adapter中维护的广告加载类
     */
    public void setRewardAdDelegate(AdLoadDelegate delegate) {
        // The cast throws ClassCastException for any other delegate type. A null argument is
        // accepted and turns later load, render and show calls into no-ops.
        this.adDelegate = (RewardAdDelegate) delegate;
    }

    /**
     * 获取广告参数信息类
     */
    public BaseAdSlot getBaseAdSlot(){
        // Returns null until a delegate is set; the cast assumes the delegate's slot is a
        // BaseAdSlot.
        return adDelegate != null ?  (BaseAdSlot) adDelegate.adSlot : null;
    }

    /**
     * 自有广告加载代理的回调，转发给聚合层
     */
    private final LtRewardOwnListener ownListener = new LtRewardOwnListener() {

        @Override
        public void onLoadSuccess(RewardVideoAd ad) {
            // The ad is stored before success is reported, so getRewardVideoAd already returns it
            // when the base class is notified.
            OwnRewardAdapter.this.ad = ad;
            // Both listeners are attached before reporting success, so events the ad raises once
            // the caller starts using it reach this adapter.
            ad.setInteractionListener(rewardInteractionListener);
            ad.setMediaListener(rewardAdMediaListener);
            OwnRewardAdapter.this.callLoadedSuccess();
        }

        @Override
        public void onLoadFail(AdError adError) {
            // The error's code and message are passed on unchanged.
            OwnRewardAdapter.this.callLoadedError(adError.getCode(), adError.getMessage());
        }

        @Override
        public void onVideoLoaded(RewardVideoAd ad) {
            // callVideoLoaded can be reached from two paths: this load callback and the media
            // listener's onVideoLoaded.
            OwnRewardAdapter.this.callVideoLoaded();
        }

        @Override
        public void onAdFail(RewardVideoAd rewardVideoAd, AdError error, int renderFailWay) {
            // renderFailWay is not forwarded; only the code and message reach the base class.
            OwnRewardAdapter.this.callRenderError(error.getCode(), error.getMessage());
        }

        @Override
        public void onRenderSuccess(RewardVideoAd ad) {
            OwnRewardAdapter.this.callRenderSuccess();
        }
    };

    /**
     * A public, non-final field that is read when a load succeeds. Replacing it afterwards does
     * not change the listener already attached to a loaded ad.
     */
    public RewardInteractionListener rewardInteractionListener = new RewardInteractionListener() {
        @Override
        public void onAdClicked() {
            OwnRewardAdapter.this.callAdClicked();
        }

        @Override
        public void onAdExposure() {
            OwnRewardAdapter.this.callAdExposure();
        }

        @Override
        public void onAdClosed() {
            OwnRewardAdapter.this.callAdClosed();
        }

        @Override
        public void onReward(Map<String, Object> rewardInfo) {
            // The reward map is passed through exactly as the ad supplied it.
            OwnRewardAdapter.this.callReward(rewardInfo);
        }
    };


    /**
     * Playback events from the loaded ad are forwarded one-to-one to the base class.
     */
    public RewardAdMediaListener rewardAdMediaListener = new RewardAdMediaListener() {
        @Override
        public void onVideoStart() {
            OwnRewardAdapter.this.callVideoStart();
        }

        @Override
        public void onVideoPause() {
            OwnRewardAdapter.this.callVideoPause();
        }

        @Override
        public void onVideoResume() {
            OwnRewardAdapter.this.callVideoResume();
        }

        @Override
        public void onVideoLoaded() {
            OwnRewardAdapter.this.callVideoLoaded();
        }

        @Override
        public void onSkippedVideo() {
            OwnRewardAdapter.this.callSkippedVideo();
        }

        @Override
        public void onVideoCompleted() {
            OwnRewardAdapter.this.callVideoCompleted();
        }

        @Override
        public void onVideoError() {
            OwnRewardAdapter.this.callVideoError();
        }
    };

    /**
     * Returns null until a load has succeeded.
     */
    public RewardVideoAd getRewardVideoAd(){
        return ad;
    }

    /**
     * 加载广告
     */
    @Override
    public void loadCustomAd(Context context, LtAdSlot adSlot, CustomInfo customInfo) {
        // The record is written even when no delegate is set and no load follows.
        AdLogRecorder.record(5, "e2", this);

        // 判空
        if (adDelegate != null) {
            // 传入本地参数
            adDelegate.setLocalParams(getLocalParams());

            // 绑定监听器
            adDelegate.ownListener = ownListener;

            // 触发流程
            adDelegate.loadAd();
        }
    }

    /**
     * 加载完成后，渲染广告
     */
    @Override
    public void render(){
        // 判空
        if (adDelegate != null) {
            try {
                // Everything comes from the delegate itself. The casts and the
                // nativeAdInfo.mediaView access can throw, and the catch below turns that into a
                // render failure.
                adDelegate.renderAd(adDelegate.adSlot,
                                    adDelegate.rewardListener,
                                    (AdLoader<RewardAdLoadListener>) adDelegate.getAdLoader(),
                                    adDelegate.nativeAdInfo,
                            (NormalMediaView) adDelegate.nativeAdInfo.mediaView);

            } catch(Exception e){
                LogUtil.e("MeishuRewardVideoAdWrap", "render() error", e);
                // The exception is reported as RENDER_ERROR through the delegate's reward
                // listener, so render never passes an Exception to its caller.
                adDelegate.reportRenderFail(adDelegate.rewardListener, "render() error", AdErrorCode.RENDER_ERROR);
            }

        }
    }

    /**
     * 展示激励视频广告
     *
     * @param activity 展示广告的activity
     */
    @Override
    public void showAd(Activity activity) {

        // 判空
        if (adDelegate != null) {

            // 非自动渲染时，需先调用render
            if (adDelegate.isAutoRender() || adDelegate.adSource != 0L) {
                // Showing is attempted only when auto render is on or adSource is non-zero. Even
                // then, a non-zero renderTime blocks the show and reports code 9000002 instead of
                // calling showAd.
                if (adDelegate.renderTime != 0L) {
                    LogUtil.w("MeishuRewardVideoAdWrap", "素材加载失败，请重新loadAd");
                    adDelegate.reportRenderFail(adDelegate.rewardListener, "素材加载失败，请重新loadAd", 9000002);
                } else {
                    // 触发广告展示
                    adDelegate.rewardVideoAd.showAd(activity);
                }

            } else {
                // Reached when autoRender is false and adSource is 0, for example right after
                // loadSuccess without calling render. The same failure code is reported and
                // nothing is shown.
                LogUtil.w("MeishuRewardVideoAdWrap", "show方法应在收到renderSuccess后调用。(autoRender为false时)请在收到loadSuccess后，调用render接口");
                adDelegate.reportRenderFail(adDelegate.rewardListener, "show方法应在收到renderSuccess后调用。(autoRender为false时)请在收到loadSuccess后，调用render接口", 9000002);
            }
        }
    }

}
