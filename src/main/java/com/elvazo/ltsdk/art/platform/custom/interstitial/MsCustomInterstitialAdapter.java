/*
 * Base for interstitial adapters that load through a custom ad network and turn the subclass's
 * lifecycle callbacks into listener events, tracking requests and log records. loadAd first
 * initializes the network through initADN, then on the main thread builds a CustomInfo from the ad
 * info and hands it to the subclass's loadCustomAd. The subclass reports back through the call*
 * methods. callLoadedSuccess creates the customInterstitialAd wrapper that the render, exposure,
 * click and close callbacks later pass on or read, so it must come first. The "e7" record needs
 * both a successful render and a shown status, in either order.
 */
package com.elvazo.ltsdk.art.platform.custom.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elvazo.ltsdk.art.ad.interstitial.AdTrackingReporter;
import com.elvazo.ltsdk.art.core.ad.AdType;
import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.ad.interstitial.InterstitialAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.interstitial.InterstitialCommonAdLoader;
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
import com.elvazo.ltsdk.art.own.intertitial.OwnCustomInterstitialAd;
import com.elvazo.ltsdk.art.own.intertitial.OwnIntertitialAdapter;
import com.elvazo.ltsdk.art.platform.BasePlatformLoader;
import com.elvazo.ltsdk.art.platform.custom.CustomFactory;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;
import com.elvazo.ltsdk.art.platform.custom.CustomInitLoader;

/**
 * 类描述: 广告Adapter基类
 */
public abstract class MsCustomInterstitialAdapter extends BasePlatformLoader<InterstitialCommonAdLoader, InterstitialAdLoadListener> {

    private static final String TAG = "MsCustomInterstitialAda";

    /**
     * 渲染完成
     */
    private boolean isRenderSuccess;
    /**
     * Paired with isRenderSuccess. Each of callRenderSuccess and setAdShowStatus checks the other
     * flag, so "e7" is recorded by whichever of the two events arrives second.
     */
    private boolean isShowed;

    /**
     * Null until callLoadedSuccess runs; that method replaces it on every successful load.
     */
    private MsCustomInterstitialAd
            customInterstitialAd;


    /**
     * Filled only for OwnIntertitialAdapter subclasses; for other adapters it stays null, and
     * click logging then falls back to -1 values.
     */
    private BaseAdSlot baseAdSlot;

    /**
     * Runs again before each exposure and click record. A null slot from the subclass leaves any
     * earlier value in place instead of clearing it.
     */
    private void initBaseAdSlot() {
        if (this instanceof OwnIntertitialAdapter) {
            OwnIntertitialAdapter ownAdapter = ((OwnIntertitialAdapter) this);
            if (ownAdapter.getBaseAdSlot() != null) {
                baseAdSlot = ownAdapter.getBaseAdSlot();
            }
        }
    }

    /**
     * SDK展示广告
     */
    public abstract void showAd(Activity activity);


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

        // The own-ad path wraps the subclass's own interstitial object along with this adapter and
        // the resolved platform name.
        if (this instanceof OwnIntertitialAdapter) {
            customInterstitialAd = new OwnCustomInterstitialAd(this, getPlatform(), ((OwnIntertitialAdapter) this).getInterstitialAd());
        } else {
            customInterstitialAd = new MsCustomInterstitialAd(this, getPlatform());
        }
        // A failure while attaching the interaction listener is caught, so the success
        // notification below still goes out.
        try {
            if (getLoaderListener() instanceof InteractionListener) {
                customInterstitialAd.setInteractionListener(((InteractionListener) getLoaderListener()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no concurrent listener the wrapper is still built and kept, but nobody is told of
        // the load.
        if (getConCurrentListener() != null) {
            getConCurrentListener().onLoadedSuccess(customInterstitialAd);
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
        // Render end is logged and the "f5" record written before the listener hears of the
        // failure.
        AdLifecycleLogger.onRenderFinish(this);
        AdLogRecorder.record(5, "f5", this, code, message);
        if (getConCurrentListener() != null) {
            getConCurrentListener().onRenderError(customInterstitialAd, code, message);
        }
    }


    /**
     * 渲染完成
     *
     */
    public void callRenderSuccess() {
        // The listener is notified before the logs are written and before isRenderSuccess is set.
        if (getConCurrentListener() != null) {
            getConCurrentListener().onRenderSuccess(customInterstitialAd);
        }
        AdLifecycleLogger.onRenderFinish(this);
        AdLogRecorder.record(5, "s5", this);
        isRenderSuccess = true;
        // If setAdShowStatus(true) came earlier, "e7" is recorded here. Platforms that resolve to
        // "LT" never get it.
        if (isShowed && !"LT".equals(getPlatform())) {
            AdLogRecorder.record(5, "e7", this);
        }
    }


    public void callAdExposure() {

        // The impression URL is reported only when the ad info holds a non-empty one. The show
        // record below is written either way.
        if (!TextUtils.isEmpty(getSdkAdInfo().getImp())) {
            //1:平台的曝光上报
            AdTrackingReporter.report(getContext(), UrlParser.parse(getSdkAdInfo().getImp()));
        }
        initBaseAdSlot();
        AdLifecycleLogger.onShowBegin(this);
        // Show success is resolved from the copied slot (null for non-own adapters), the ad info
        // and the interstitial type value.
        AdLogRecorder.record(5, "s7", this, new ShowAdState().setSuccess(AdSlotStateHelper.resolveShowSuccess(baseAdSlot, getSdkAdInfo(), AdType.INTERSTITIAL.value()), AdSlotStateHelper.resolveSlotState(baseAdSlot)));

        if (customInterstitialAd != null) {
            if (customInterstitialAd.getInteractionListener() != null) {
                customInterstitialAd.getInteractionListener().onAdExposure();
            }

            // For own ads, the wrapped loader's concurrent listener is also told of the exposure.
            // Any exception here, such as a null listener, is swallowed.
            try {
                //自有广告曝光时通知其加载器的监听
                if (customInterstitialAd instanceof OwnCustomInterstitialAd) {
                    customInterstitialAd.getPlatformLoader().getConCurrentListener().onAdExposure();
                }
            } catch (Exception ignored) {

            }
        }
    }


    public void callAdClicked() {
        if (!TextUtils.isEmpty(getSdkAdInfo().getClk())) {
            //1:平台的点击上报
            LogUtil.d(TAG, "send onAdClicked");
            // The click URL is built from the ad info's click template together with the wrapper.
            AdTrackingReporter.report(getContext(), ClickHandler.buildClickUrl(getSdkAdInfo().getClk(), customInterstitialAd));
        }
        {
            initBaseAdSlot();
            ClickAdState clickAdState = new ClickAdState();
            // -1 stands for both values when no slot was copied, for example in every adapter that
            // is not an OwnIntertitialAdapter.
            int clkActType = baseAdSlot != null ? baseAdSlot.getClkActType() : -1;
            int clkPower = baseAdSlot != null ? baseAdSlot.getClkPower() : -1;
            AdLogRecorder.record(5, "e8", this, clickAdState.setData(clkActType, clkPower));
        }

        if (customInterstitialAd.getInteractionListener() != null) {
            customInterstitialAd.getInteractionListener().onAdClicked();
        }
    }

    /**
     * 回调广告关闭
     *
     */
    public void callAdClosed() {
        // The null checks let a close arrive before any successful load. The "click_close" record
        // is written in every case.
        if (customInterstitialAd != null && customInterstitialAd.getInteractionListener() != null) {
            customInterstitialAd.getInteractionListener().onAdClosed();
        }
        AdLogRecorder.record(5, "click_close", this);
    }



    @Override
    public String getPlatform() {
        try {
            // The name comes from the init loader that CustomFactory resolves for the ad info's
            // init class. A missing ad info, an empty class, no loader or any exception yields
            // "LT".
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
        // On init failure the concurrent listener gets error 200001. On success the actual load is
        // posted to the main thread.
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

                            // Only when the ad info's sdk is not "LT" are the "e2" record, the
                            // request-tracking URL and the credentials set. Otherwise loadCustomAd
                            // gets an empty CustomInfo.
                            if (getSdkAdInfo() != null && !"LT".equals(getSdkAdInfo().getSdk())) {
                                AdLogRecorder.record(5, "e2", MsCustomInterstitialAdapter.this);
                                HttpRequester.request(getAdLoader().getContext(), UrlParser.parse(getSdkAdInfo().getReq()), new DefaultRequestCallback());
                                customInfo.setApp_id(getSdkAdInfo().getApp_id());
                                customInfo.setApp_key(getSdkAdInfo().getApp_key());
                                customInfo.setReqId(getSdkAdInfo().getReq_id());
                                customInfo.setPid(getSdkAdInfo().getPid());
                                // A drawing value of 1 turns express off; any other value, for
                                // example 0 or 2, turns it on.
                                if (getSdkAdInfo().getDrawing() == 1) {
                                    customInfo.setExpress(false);
                                } else {
                                    customInfo.setExpress(true);
                                }
                            }
                            // Exceptions from the subclass's loadCustomAd are caught, printed and
                            // reported to the listener as a load error.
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
     * Stores the price as a decimal string, so 150 becomes "150". Nothing happens when there is no
     * ad info.
     */
    public void setEcpm(int ecpm) {
        if (getSdkAdInfo() != null) {
            getSdkAdInfo().setEcpm(String.valueOf(ecpm));
        }
    }

    /**
     * 设置广告是否展示
     *
     * @param showed true 已展示; false 未展示
     */
    public void setAdShowStatus(boolean showed) {
        // Setting false only clears the flag. Setting true after a successful render on a non-"LT"
        // platform records "e7", and it does so on each such call.
        isShowed = showed;
        if (isShowed && isRenderSuccess && !"LT".equals(getPlatform())) {
            AdLogRecorder.record(5, "e7", this);
        }
    }
}
