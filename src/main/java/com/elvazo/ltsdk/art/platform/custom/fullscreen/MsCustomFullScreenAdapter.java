/*
 * Connects a subclass that loads a full-screen video ad from an external ad network to the SDK's
 * full-screen loader, its listeners and its event log. loadAd initializes the network through
 * initADN, then fills a CustomInfo on the main thread and passes it to the subclass's
 * loadCustomAd. The subclass reports back through the call* methods. These wrap the result in one
 * MsCustomFullScreenAd, forward load and render results to the concurrent listener, user events to
 * the interaction listener and playback events to the media listener, logging along the way. The
 * isShowed and isRenderSuccess flags decide when e7 is logged.
 */
package com.elvazo.ltsdk.art.platform.custom.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elvazo.ltsdk.art.ad.interstitial.AdTrackingReporter;
import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.ad.fullscreenvideo.FullScreenAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.fullscreenvideo.FullScreenVideoCommonAdLoader;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;
import com.elvazo.ltsdk.art.core.router.log.bean.ClickAdState;
import com.elvazo.ltsdk.art.core.router.log.bean.ShowAdState;
import com.elvazo.ltsdk.art.core.service.logrecord.AdLogRecorder;
import com.elvazo.ltsdk.art.core.service.logrecord.AdSlotStateHelper;
import com.elvazo.ltsdk.art.core.service.logrecord.util.AdLifecycleLogger;
import com.elvazo.ltsdk.art.core.utils.ClickHandler;
import com.elvazo.ltsdk.art.core.utils.DefaultRequestCallback;
import com.elvazo.ltsdk.art.core.utils.HttpRequester;
import com.elvazo.ltsdk.art.core.utils.LogUtil;
import com.elvazo.ltsdk.art.core.utils.SdkHandler;
import com.elvazo.ltsdk.art.core.utils.UrlParser;
import com.elvazo.ltsdk.art.own.fullscreen.OwnCustomFullScreenAd;
import com.elvazo.ltsdk.art.own.fullscreen.OwnFullscreenAdapter;
import com.elvazo.ltsdk.art.platform.BasePlatformLoader;
import com.elvazo.ltsdk.art.platform.custom.CustomFactory;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;
import com.elvazo.ltsdk.art.platform.custom.CustomInitLoader;

public abstract class MsCustomFullScreenAdapter extends BasePlatformLoader<FullScreenVideoCommonAdLoader, FullScreenAdLoadListener> {

    private static final String TAG = "MsCustomFullScreenAdapt";
    /**
     * Created only in callLoadedSuccess. Until then the null-checked forwards do nothing;
     * afterwards it is the object every listener receives.
     */
    private MsCustomFullScreenAd customFullScreenAd;
    /**
     * Together with isRenderSuccess, this logs e7 from whichever of setAdShowStatus(true) and
     * callRenderSuccess happens second.
     */
    private boolean isShowed;
    private boolean isRenderSuccess;
    /**
     * Non-null only for an OwnFullscreenAdapter that has a slot. Otherwise the slot helpers
     * receive null and the click data uses -1.
     */
    private BaseAdSlot baseAdSlot;

    /**
     * Called at exposure and at click, so a slot obtained after construction is still used. A null
     * slot never replaces one already held.
     */
    private void initBaseAdSlot() {
        if (this instanceof OwnFullscreenAdapter && ((OwnFullscreenAdapter) this).getBaseAdSlot() != null) {
            baseAdSlot = ((OwnFullscreenAdapter) this).getBaseAdSlot();
        }
    }

    /**
     * Empty default that a subclass may override.
     */
    public void render() {

    }

    public abstract void showAd(Activity activity);

    @Override
    public String getPlatform() {
        try {
            if (getSdkAdInfo() != null && !TextUtils.isEmpty(getSdkAdInfo().getInitCls())) {
                CustomInitLoader initLoader = CustomFactory.getInitLoader(getSdkAdInfo().getInitCls());
                if (initLoader != null) {
                    return initLoader.getPlatform();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "LT";
    }

    @Override
    public void loadAd() {
        // initADN must succeed before loadCustomAd is called; if it fails, the concurrent listener
        // gets 200001 with "ADN init error".
        initADN(new CustomInitLoader.InitCallback() {
            @Override
            public void succ() {
                // The load is posted so that loadCustomAd always runs on the main thread.
                SdkHandler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CustomInfo customInfo = new CustomInfo();
                            // A null or non-"LT" sdk records e2, fires the request tracking URL
                            // and fills the credentials. For "LT", an empty CustomInfo is passed.
                            if (getSdkAdInfo() != null && !"LT".equals(getSdkAdInfo().getSdk())) {
                                AdLogRecorder.record(5, "e2", MsCustomFullScreenAdapter.this);
                                HttpRequester.request(getAdLoader().getContext(), UrlParser.parse(getSdkAdInfo().getReq()), new DefaultRequestCallback());
                                customInfo.setApp_id(getSdkAdInfo().getApp_id());
                                customInfo.setApp_key(getSdkAdInfo().getApp_key());
                                customInfo.setReqId(getSdkAdInfo().getReq_id());
                                customInfo.setPid(getSdkAdInfo().getPid());
                                // drawing == 1 means non-express; every other value, for example
                                // 0, means express.
                                if (getSdkAdInfo().getDrawing() == 1) {
                                    customInfo.setExpress(false);
                                } else {
                                    customInfo.setExpress(true);
                                }
                            }
                            loadCustomAd(getAdLoader().getContext(), getAdLoader().getAdSlot(), customInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callLoadedError(200001, "ADN load error");
                        }

                    }
                });
            }

            @Override
            public void fail() {
                try {
                    if (getConCurrentListener() != null) {
                        getConCurrentListener().onLoadedError(200001, "ADN init error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The subclass requests the ad here and then reports through callLoadedSuccess or
     * callLoadedError, followed by the render callbacks.
     */
    public abstract void loadCustomAd(Context context, LtAdSlot adSlot, CustomInfo customInfo);

    /**
     * Own adapters wrap their ad object in an OwnCustomFullScreenAd; others get a plain
     * MsCustomFullScreenAd. The loader listener is attached before delivery, only when it is an
     * InteractionListener.
     */
    public void callLoadedSuccess() {
        if (this instanceof OwnFullscreenAdapter) {
            customFullScreenAd = new OwnCustomFullScreenAd(this, getPlatform(), ((OwnFullscreenAdapter) this).getAd());
        } else {
            customFullScreenAd = new MsCustomFullScreenAd(this, getPlatform());
        }

        try {
            if (getLoaderListener() instanceof InteractionListener) {
                customFullScreenAd.setInteractionListener((InteractionListener) getLoaderListener());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getConCurrentListener() != null) {
            getConCurrentListener().onLoadedSuccess(customFullScreenAd);
        }
    }

    public void callLoadedError(int code, String message) {
        if (getConCurrentListener() != null) {
            getConCurrentListener().onLoadedError(code, message);
        }
    }

    /**
     * Logging runs before the listener here: AdLifecycleLogger is stopped and s5 recorded, then
     * the listener is told, then the rendered flag is set. e7 is logged if the ad was already
     * shown on a platform other than "LT".
     */
    public void callRenderSuccess() {
        AdLifecycleLogger.onRenderFinish(this);
        AdLogRecorder.record(5, "s5", this);
        if (getConCurrentListener() != null) {
            getConCurrentListener().onRenderSuccess(customFullScreenAd);
        }
        isRenderSuccess = true;
        if (isShowed && !"LT".equals(getPlatform())) {
            AdLogRecorder.record(5, "e7", this);
        }
    }

    /**
     * Stops AdLifecycleLogger and logs f5 with the code and message before telling the listener.
     */
    public void callRenderError(int errorCode, String errorMsg) {
        AdLifecycleLogger.onRenderFinish(this);
        AdLogRecorder.record(5, "f5", this, errorCode, errorMsg);
        if (getConCurrentListener() != null) {
            getConCurrentListener().onRenderError(customFullScreenAd, errorCode, errorMsg);
        }
    }

    /**
     * Fires the impression URL when it is non-empty. It then starts AdLifecycleLogger and records
     * s7 with the slot-derived success and state. Finally it notifies the app listener and, for
     * own ads, the wrapped loader's concurrent listener, ignoring any failure in that last step.
     */
    public void callAdExposure() {
        if (!TextUtils.isEmpty(getSdkAdInfo().getImp())) {
            AdTrackingReporter.report(getContext(), UrlParser.parse(getSdkAdInfo().getImp()));
        }
        initBaseAdSlot();
        AdLifecycleLogger.onShowBegin(this);
        AdLogRecorder.record(5, "s7", this,
                new ShowAdState().setSuccess(AdSlotStateHelper.resolveShowSuccess(baseAdSlot, getSdkAdInfo(), Integer.MAX_VALUE), AdSlotStateHelper.resolveSlotState(baseAdSlot)));
        if (customFullScreenAd != null && customFullScreenAd.getInteractionListener() != null) {
            customFullScreenAd.getInteractionListener().onAdExposure();
        }
        try {
            if (customFullScreenAd instanceof OwnCustomFullScreenAd) {
                ((OwnCustomFullScreenAd) customFullScreenAd).getPlatformLoader().getConCurrentListener().onAdExposure();
            }
        } catch (Exception e) {

        }
    }

    public void callAdClicked() {

        // The click URL is resolved against the ad object; an empty clk skips only the report, not
        // e8 or the listener.
        if (!TextUtils.isEmpty(getSdkAdInfo().getClk())) {
            LogUtil.d(TAG, "send onAdClicked");
            AdTrackingReporter.report(getContext(), ClickHandler.buildClickUrl(getSdkAdInfo().getClk(), customFullScreenAd));
        }
        initBaseAdSlot();
        // Without a slot, both click fields are recorded as -1.
        AdLogRecorder.record(5, "e8", this, new ClickAdState().setData(baseAdSlot != null ? baseAdSlot.getClkActType() : -1, baseAdSlot != null ? baseAdSlot.getClkPower() : -1));
        if (customFullScreenAd.getInteractionListener() != null) {
            customFullScreenAd.getInteractionListener().onAdClicked();
        }
    }

    public void callAdClosed() {
        if (customFullScreenAd != null && customFullScreenAd.getInteractionListener() != null) {
            customFullScreenAd.getInteractionListener().onAdClosed();
        }
        // Recorded whether or not an interaction listener exists.
        AdLogRecorder.record(5, "click_close", this);
    }

    /**
     * This and the similar methods below forward one playback event to the media listener, and do
     * nothing before callLoadedSuccess or when no media listener is set.
     */
    public void callVideoStart() {
        if (customFullScreenAd != null && customFullScreenAd.getMediaListener() != null) {
            customFullScreenAd.getMediaListener().onVideoStart();
        }
    }

    public void callVideoLoaded() {
        if (customFullScreenAd != null && customFullScreenAd.getMediaListener() != null) {
            customFullScreenAd.getMediaListener().onVideoLoaded();
        }
    }

    public void callVideoError() {
        if (customFullScreenAd != null && customFullScreenAd.getMediaListener() != null) {
            customFullScreenAd.getMediaListener().onVideoError();
        }
    }

    public void callVideoCompleted() {
        if (customFullScreenAd != null && customFullScreenAd.getMediaListener() != null) {
            customFullScreenAd.getMediaListener().onVideoCompleted();
        }
    }

    /**
     * Uses the ad passed in, not the stored field, so it can notify a media listener on any
     * MsCustomFullScreenAd.
     */
    public void onVideoCompleted(MsCustomFullScreenAd customFullScreenAd) {
        if (customFullScreenAd != null && customFullScreenAd.getMediaListener() != null) {
            customFullScreenAd.getMediaListener().onVideoCompleted();
        }
    }

    public void callSkippedVideo() {
        if (customFullScreenAd != null && customFullScreenAd.getMediaListener() != null) {
            customFullScreenAd.getMediaListener().onSkippedVideo();
        }
    }

    public void callVideoResume() {
        if (customFullScreenAd != null && customFullScreenAd.getMediaListener() != null) {
            customFullScreenAd.getMediaListener().onVideoResume();
        }
    }

    public void callVideoPause() {
        if (customFullScreenAd != null && customFullScreenAd.getMediaListener() != null) {
            customFullScreenAd.getMediaListener().onVideoPause();
        }
    }

    /**
     * Stores the price whenever ad info exists, whatever its otype; for example, 80 becomes "80".
     */
    public void setEcpm(int ecpm) {
        if (getSdkAdInfo() == null) {
            return;
        }
        getSdkAdInfo().setEcpm(String.valueOf(ecpm));
    }

    /**
     * Show then render logs e7 in callRenderSuccess; render then show logs it here. Passing false
     * only clears the flag.
     */
    public void setAdShowStatus(boolean isShow) {
        isShowed = isShow;
        if (isShowed && isRenderSuccess && !"LT".equals(getPlatform())) {
            AdLogRecorder.record(5, "e7", this);
        }
    }
}
