/*
 * Base for paster adapters that load through a custom ad network, show into a ViewGroup and turn
 * subclass callbacks into listener events, tracking requests and log records. loadAd initializes
 * the network, then on the main thread passes a CustomInfo built from the ad info to the
 * subclass's loadCustomAd. The subclass answers through the call* methods. callLoadedSuccess
 * creates the customPasterAd wrapper, which the exposure, click and render callbacks rely on, so
 * it must run before them. Unlike the interstitial base, this class keeps no render or show-status
 * flags, and it forwards video loaded and video complete events to the loader listener.
 */
package com.elvazo.ltsdk.art.platform.custom.paster;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.elvazo.ltsdk.art.ad.interstitial.AdTrackingReporter;
import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.ad.paster.PasterAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.paster.PasterCommonAdLoader;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;
import com.elvazo.ltsdk.art.core.router.log.bean.ClickAdState;
import com.elvazo.ltsdk.art.core.router.log.bean.ShowAdState;
import com.elvazo.ltsdk.art.core.service.logrecord.AdLogRecorder;
import com.elvazo.ltsdk.art.core.service.logrecord.AdSlotStateHelper;
import com.elvazo.ltsdk.art.core.service.logrecord.util.AdLifecycleLogger;
import com.elvazo.ltsdk.art.core.utils.ClickHandler;
import com.elvazo.ltsdk.art.core.utils.DefaultRequestCallback;
import com.elvazo.ltsdk.art.core.utils.HttpRequester;
import com.elvazo.ltsdk.art.core.utils.SdkHandler;
import com.elvazo.ltsdk.art.core.utils.UrlParser;
import com.elvazo.ltsdk.art.own.paster.OwnCustomPasterAd;
import com.elvazo.ltsdk.art.own.paster.OwnPasterAdapter;
import com.elvazo.ltsdk.art.platform.BasePlatformLoader;
import com.elvazo.ltsdk.art.platform.custom.CustomFactory;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;
import com.elvazo.ltsdk.art.platform.custom.CustomInitLoader;

/**
 * 类描述: 广告Adapter基类
 */
public abstract class MsCustomPasterAdapter extends BasePlatformLoader<PasterCommonAdLoader, PasterAdLoadListener> {

    /**
     * Null until callLoadedSuccess runs. The exposure path reads its ad view, so exposure must
     * follow a successful load.
     */
    private MsCustomPasterAd customPasterAd;

    /**
     * Copied from OwnPasterAdapter subclasses only; for other adapters it stays null.
     */
    private BaseAdSlot baseAdSlot;

    /**
     * Called before each exposure and click record. A null slot from the subclass keeps any
     * earlier value.
     */
    private void initBaseAdSlot() {
        if (this instanceof OwnPasterAdapter) {
            OwnPasterAdapter ownAdapter = ((OwnPasterAdapter) this);
            if (ownAdapter.getBaseAdSlot() != null) {
                baseAdSlot = ownAdapter.getBaseAdSlot();
            }
        }
    }

    /**
     * SDK展示广告
     */
    public abstract void showAd(ViewGroup container);


    /**
     * 需要渲染时由子类实现，完成后回调callRenderSuccess或callRenderError
     */
    public void render() {

    }


    /**
     * 加载广告
     */
    public abstract void loadCustomAd(Context context, LtAdSlot adSlot, CustomInfo customInfo);

    /**
     * 返回结果
     *
     */
    public void callLoadedSuccess() {

        // Own ads wrap the subclass's own paster object; every other adapter gets a plain wrapper.
        if (this instanceof OwnPasterAdapter) {
            customPasterAd = new OwnCustomPasterAd(this, getPlatform(), ((OwnPasterAdapter) this).getPasterAd());
        } else {
            customPasterAd = new MsCustomPasterAd(this, getPlatform());
        }
        // Exceptions while attaching the listener are caught, so the load-success callback below
        // still fires.
        try {
            if (getLoaderListener() instanceof InteractionListener) {
                customPasterAd.setInteractionListener(((InteractionListener) getLoaderListener()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a concurrent listener the wrapper is kept but the load result goes undelivered.
        if (getConCurrentListener() != null) {
            getConCurrentListener().onLoadedSuccess(customPasterAd);
        }
    }

    /**
     * 返回错误
     */
    public void callLoadedError(int code, String message) {
        if (getConCurrentListener() != null) {
            getConCurrentListener().onLoadedError(code, message);
        }
    }


    /**
     * 渲染错误
     */
    public void callRenderError(int code, String message) {
        // The render end is logged and the "f5" record written ahead of the listener's error
        // callback.
        AdLifecycleLogger.onRenderFinish(this);
        AdLogRecorder.record(5, "f5", this, code, message);
        if (getConCurrentListener() != null) {
            getConCurrentListener().onRenderError(customPasterAd, code, message);
        }
    }


    /**
     * 渲染完成
     *
     */
    public void callRenderSuccess() {
        // This only notifies and logs. No state is kept about the render outcome.
        if (getConCurrentListener() != null) {
            getConCurrentListener().onRenderSuccess(customPasterAd);
        }
        AdLifecycleLogger.onRenderFinish(this);
        AdLogRecorder.record(5, "s5", this);
    }


    public void callAdExposure() {

        if (!TextUtils.isEmpty(getSdkAdInfo().getImp())) {
            //1:平台的曝光上报
            UrlParser.bindAdView(getSdkAdInfo(), customPasterAd.getAdView());
            AdTrackingReporter.report(getContext(), UrlParser.parse(getSdkAdInfo().getImp()));
        }

        {
            initBaseAdSlot();
            AdLifecycleLogger.onShowBegin(this);
            // Integer.MAX_VALUE is passed where the interstitial base passes its ad type value.
            // The slot may be null.
            AdLogRecorder.record(5, "s7", this, new ShowAdState().setSuccess(AdSlotStateHelper.resolveShowSuccess(baseAdSlot, getSdkAdInfo(), Integer.MAX_VALUE), AdSlotStateHelper.resolveSlotState(baseAdSlot)));
        }

        if (customPasterAd != null) {
            if (customPasterAd.getInteractionListener() != null) {
                customPasterAd.getInteractionListener().onAdExposure();
            }

            // Own ads also notify their wrapped loader's concurrent listener. Any exception, such
            // as a null listener, is ignored.
            try {
                //自有广告曝光时通知其加载器的监听
                if (customPasterAd instanceof OwnCustomPasterAd) {
                    customPasterAd.getPlatformLoader().getConCurrentListener().onAdExposure();
                }
            } catch (Exception ignored) {

            }
        }
    }


    public void callAdClicked() {
        if (!TextUtils.isEmpty(getSdkAdInfo().getClk())) {
            //1:平台的点击上报
            AdTrackingReporter.report(getContext(), ClickHandler.buildClickUrl(getSdkAdInfo().getClk(), customPasterAd));
        }

        {
            initBaseAdSlot();
            ClickAdState clickAdState = new ClickAdState();
            // -1 is logged for both the click action type and the power whenever no slot has been
            // copied.
            int clkActType = baseAdSlot != null ? baseAdSlot.getClkActType() : -1;
            int clkPower = baseAdSlot != null ? baseAdSlot.getClkPower() : -1;
            AdLogRecorder.record(5, "e8", this, clickAdState.setData(clkActType, clkPower));
        }

        if (customPasterAd.getInteractionListener() != null) {
            customPasterAd.getInteractionListener().onAdClicked();
        }
    }

    /**
     * 回调广告关闭
     *
     */
    public void callAdClosed() {
        // A close that arrives before any load skips the listener but still writes "click_close".
        if (customPasterAd != null && customPasterAd.getInteractionListener() != null) {
            customPasterAd.getInteractionListener().onAdClosed();
        }
        AdLogRecorder.record(5, "click_close", this);
    }

    /**
     * 回调广告视频加载成功
     *
     */
    public void callVideoLoaded() {
        // Video events go straight to the loader listener, not to the concurrent listener, and
        // only when it implements PasterAdLoadListener.
        if (getLoaderListener() instanceof PasterAdLoadListener) {
            ((PasterAdLoadListener) getLoaderListener()).onVideoLoaded();
        }
    }

    /**
     * 回调广告视频播放完成
     *
     */
    public void callVideoComplete() {
        // The same rule applies as for callVideoLoaded; any other listener type drops the event
        // silently.
        if (getLoaderListener() instanceof PasterAdLoadListener) {
            ((PasterAdLoadListener) getLoaderListener()).onVideoComplete();
        }
    }


    @Override
    public String getPlatform() {
        try {
            // The platform name comes from CustomFactory's init loader for the ad info's init
            // class. Any missing piece or exception returns "LT".
            if (getSdkAdInfo() != null && !TextUtils.isEmpty(getSdkAdInfo().getInitCls())) {
                CustomInitLoader customInitLoader = CustomFactory.getInitLoader(getSdkAdInfo().getInitCls());
                if (customInitLoader != null) {
                    return customInitLoader.getPlatform();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "LT";
    }

    @Override
    public void loadAd() {
        // An init failure reports error 200001. Init success defers the actual load to the main
        // thread.
        initADN(new CustomInitLoader.InitCallback() {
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

            @Override
            public void succ() {
                SdkHandler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CustomInfo customInfo = new CustomInfo();
                            // The ad info's credentials and the request-tracking URL are used only
                            // when its sdk is not "LT". Otherwise the CustomInfo stays empty.
                            if (getSdkAdInfo() != null && !"LT".equals(getSdkAdInfo().getSdk())) {
                                AdLogRecorder.record(5, "e2", MsCustomPasterAdapter.this);
                                HttpRequester.request(getAdLoader().getContext(), UrlParser.parse(getSdkAdInfo().getReq()), new DefaultRequestCallback());
                                customInfo.setApp_id(getSdkAdInfo().getApp_id());
                                customInfo.setApp_key(getSdkAdInfo().getApp_key());
                                customInfo.setReqId(getSdkAdInfo().getReq_id());
                                customInfo.setPid(getSdkAdInfo().getPid());
                                // A drawing value of 1 means non-express; every other value means
                                // express.
                                if (getSdkAdInfo().getDrawing() == 1) {
                                    customInfo.setExpress(false);
                                } else {
                                    customInfo.setExpress(true);
                                }
                            }
                            // Exceptions from the subclass's load are printed and reported to the
                            // listener as a load error.
                            loadCustomAd(getAdLoader().getContext(), getAdLoader().getAdSlot(), customInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callLoadedError(200001, "ADN load error");
                        }
                    }
                });
            }
        });
    }

    /**
     * The price is stored as a string, so 80 becomes "80". The call is ignored when there is no ad
     * info.
     */
    public void setEcpm(int ecpm) {
        if (getSdkAdInfo() != null) {
            getSdkAdInfo().setEcpm(String.valueOf(ecpm));
        }
    }
}
