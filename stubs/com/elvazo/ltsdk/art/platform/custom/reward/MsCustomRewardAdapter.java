/*
 * Stand-in for the MeiShu network SDK's MsCustomRewardAdapter: the base of a reward video source's adapter.
 * loadAd inits the ADN and calls loadCustomAd on the main thread; the call* methods report load and render to
 * the source's ConcurrentLoadListener (the ad is an MsCustomRewardAd) and the ad's events to its listeners.
 */
package com.elvazo.ltsdk.art.platform.custom.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elvazo.ltsdk.art.ad.interstitial.AdTrackingReporter;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.ad.reward.RewardAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.reward.RewardInteractionListener;
import com.elvazo.ltsdk.art.core.ad.reward.RewardVideoEventLoader;
import com.elvazo.ltsdk.art.core.service.logrecord.AdLogRecorder;
import com.elvazo.ltsdk.art.core.utils.ClickHandler;
import com.elvazo.ltsdk.art.core.utils.SdkHandler;
import com.elvazo.ltsdk.art.core.utils.UrlParser;
import com.elvazo.ltsdk.art.platform.BasePlatformLoader;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;
import com.elvazo.ltsdk.art.platform.custom.CustomInitLoader;

import java.util.Map;

public abstract class MsCustomRewardAdapter extends BasePlatformLoader<RewardVideoEventLoader, RewardAdLoadListener> {
    private MsCustomRewardAd customRewardAd;

    @Override
    public void loadAd() {
        initADN(new CustomInitLoader.InitCallback() {
            @Override
            public void succ() {
                SdkHandler.runOnMainThread(() -> loadCustomAd(getAdLoader().getContext(), getAdLoader().getAdSlot(), customInfo()));
            }

            @Override
            public void fail() {
                callLoadedError(200001, "ADN init error");
            }
        });
    }

    /** A third-party source's credentials; an own ("LT") source gets an empty CustomInfo. */
    private CustomInfo customInfo() {
        CustomInfo customInfo = new CustomInfo();
        if (getSdkAdInfo() != null && !"LT".equals(getSdkAdInfo().getSdk())) {
            customInfo.setApp_id(getSdkAdInfo().getApp_id());
            customInfo.setApp_key(getSdkAdInfo().getApp_key());
            customInfo.setReqId(getSdkAdInfo().getReq_id());
            customInfo.setPid(getSdkAdInfo().getPid());
            customInfo.setExpress(getSdkAdInfo().getDrawing() != 1);
        }
        return customInfo;
    }

    public abstract void loadCustomAd(Context context, LtAdSlot adSlot, CustomInfo customInfo);

    public void render() {
    }

    public abstract void showAd(Activity activity);

    public void callLoadedSuccess() {
        customRewardAd = new MsCustomRewardAd(this);
        if (getConCurrentListener() != null) {
            getConCurrentListener().onLoadedSuccess(customRewardAd);
        }
    }

    public void callLoadedError(int code, String msg) {
        if (getConCurrentListener() != null) {
            getConCurrentListener().onLoadedError(code, msg);
        }
    }

    public void callRenderSuccess() {
        AdLogRecorder.record(5, "s5", this);
        if (getConCurrentListener() != null) {
            getConCurrentListener().onRenderSuccess(customRewardAd);
        }
    }

    public void callRenderError(int code, String msg) {
        AdLogRecorder.record(5, "f5", this, code, msg);
        if (getConCurrentListener() != null) {
            getConCurrentListener().onRenderError(customRewardAd, code, msg);
        }
    }

    public void callAdExposure() {
        if (!TextUtils.isEmpty(getSdkAdInfo().getImp())) {
            AdTrackingReporter.report(getContext(), UrlParser.parse(getSdkAdInfo().getImp()));
        }
        AdLogRecorder.record(5, "s7", this);
        if (customRewardAd.interactionListener != null) {
            customRewardAd.interactionListener.onAdExposure();
        }
    }

    public void callAdClicked() {
        if (!TextUtils.isEmpty(getSdkAdInfo().getClk())) {
            AdTrackingReporter.report(getContext(), ClickHandler.buildClickUrl(getSdkAdInfo().getClk(), customRewardAd));
        }
        AdLogRecorder.record(5, "e8", this);
        if (customRewardAd.interactionListener != null) {
            customRewardAd.interactionListener.onAdClicked();
        }
    }

    public void callAdClosed() {
        AdLogRecorder.record(5, "click_close", this);
        if (customRewardAd.interactionListener != null) {
            customRewardAd.interactionListener.onAdClosed();
        }
    }

    public void callReward(Map<String, Object> rewardInfo) {
        AdLogRecorder.record(5, "reward", this);
        if (customRewardAd.interactionListener instanceof RewardInteractionListener) {
            ((RewardInteractionListener) customRewardAd.interactionListener).onReward(rewardInfo);
        }
    }

    public void callVideoStart() { if (customRewardAd.mediaListener != null) customRewardAd.mediaListener.onVideoStart(); }
    public void callVideoPause() { if (customRewardAd.mediaListener != null) customRewardAd.mediaListener.onVideoPause(); }
    public void callVideoResume() { if (customRewardAd.mediaListener != null) customRewardAd.mediaListener.onVideoResume(); }
    public void callVideoLoaded() { if (customRewardAd != null && customRewardAd.mediaListener != null) customRewardAd.mediaListener.onVideoLoaded(); }
    public void callSkippedVideo() { if (customRewardAd.mediaListener != null) customRewardAd.mediaListener.onSkippedVideo(); }
    public void callVideoCompleted() { if (customRewardAd.mediaListener != null) customRewardAd.mediaListener.onVideoCompleted(); }
    public void callVideoError() { if (customRewardAd.mediaListener != null) customRewardAd.mediaListener.onVideoError(); }
}
