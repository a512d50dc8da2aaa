/*
 * Bridges an ad network's splash ad into the SDK's splash loader. loadAd initializes the network,
 * sends a request beacon and passes credentials to the subclass's loadCustomAd. The subclass then
 * reports progress back through the call* methods. callLoadedSuccess creates the MsCustomSplashAd
 * wrapper that later callbacks read, so it has to run before render, click, skip, tick, exposure
 * or close notices can reach listeners. Render and show status are kept in two flags, so the
 * combined show-success event is recorded by whichever of setAdShowStatus and callRenderSuccess
 * arrives second, and a shared isClosed flag limits onAdClosed to one delivery across skip,
 * time-over and close.
 */
package com.elvazo.ltsdk.art.platform.custom.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.elvazo.ltsdk.art.ad.interstitial.AdTrackingReporter;
import com.elvazo.ltsdk.art.core.ad.AdType;
import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.ad.splash.SplashAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.splash.SplashCommonAdLoader;
import com.elvazo.ltsdk.art.core.ad.splash.SplashInteractionListener;
import com.elvazo.ltsdk.art.core.domain.SdkAdInfo;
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
import com.elvazo.ltsdk.art.own.splash.OwnCustomSplashAd;
import com.elvazo.ltsdk.art.own.splash.OwnSplashAdapter;
import com.elvazo.ltsdk.art.platform.BasePlatformLoader;
import com.elvazo.ltsdk.art.platform.custom.CustomFactory;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;
import com.elvazo.ltsdk.art.platform.custom.CustomInitLoader;

public abstract class MsCustomSplashAdapter extends BasePlatformLoader<SplashCommonAdLoader, SplashAdLoadListener> {

    private static final String TAG = "MsCustomSplashAdapter";

    /**
     * Assigned only in callLoadedSuccess and null before that, so the callbacks that null-check it
     * do nothing until a load has succeeded.
     */
    private MsCustomSplashAd customSplashAd;
    /**
     * Filled by initBaseAdSlot only when this adapter is an OwnSplashAdapter with a non-null slot;
     * otherwise it stays null and click and exposure records fall back to -1 or a null slot.
     */
    private BaseAdSlot baseAdSlot;

    private boolean isShowed; //广告是否展示了
    /**
     * Together with isShowed, this lets "e7" be recorded from either setAdShowStatus or
     * callRenderSuccess, depending on which event comes last.
     */
    private boolean isRenderSuccess; //广告是否渲染成功了

    /**
     * Volatile so that a close set by one callback is visible to a check made on another thread.
     */
    private volatile boolean isClosed;   //广告是否通知过onClosed事件

    /**
     * A null slot from the subclass leaves any earlier value in place, so once set the field never
     * goes back to null.
     */
    private void initBaseAdSlot() {
        if (this instanceof OwnSplashAdapter) {
            OwnSplashAdapter ownSplashAdapter = (OwnSplashAdapter) this;
            if (ownSplashAdapter.getBaseAdSlot() != null) {
                baseAdSlot = ownSplashAdapter.getBaseAdSlot();
            }
        }
    }


    /**
     * 加载广告
     */
    @Override
    public void loadAd() {

        /**
         * 初始化三方平台
         */
        initADN(new CustomInitLoader.InitCallback() {
            // Init failure goes to the concurrent listener; anything the listener throws is
            // printed and swallowed, so it does not reach the init loader.
            @Override
            public void fail() {
                try {
                    if (getConCurrentListener() != null) {
                        getConCurrentListener().onLoadedError(200001, "ADN init error");
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The load is posted to the main thread, so loadCustomAd always runs there, whichever
            // thread delivered the init callback.
            @Override
            public void succ() {
                //切换到主线程执行
                SdkHandler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            /**
                             * 调用三方的加载逻辑
                             */
                            CustomInfo customInfo = new CustomInfo();
                            // Only non-"LT" sources with info get the "e2" record, the request
                            // beacon and credentials; otherwise the subclass receives an empty
                            // CustomInfo.
                            if (getSdkAdInfo() != null && !"LT".equals(getSdkAdInfo().getSdk())) {

                                /**
                                 * 收集打点
                                 */
                                AdLogRecorder.record(5, "e2", MsCustomSplashAdapter.this);

                                /**
                                 * 请求
                                 */
                                LogUtil.d(TAG, "start req");
                                // The response goes to DefaultRequestCallback and is not awaited,
                                // so loading continues at once.
                                HttpRequester.request(getAdLoader().getContext(), UrlParser.parse(getSdkAdInfo().getReq()), new DefaultRequestCallback());

                                customInfo.setApp_id(getSdkAdInfo().getApp_id());
                                customInfo.setApp_key(getSdkAdInfo().getApp_key());
                                customInfo.setReqId(getSdkAdInfo().getReq_id());
                                customInfo.setPid(getSdkAdInfo().getPid());

                                // Express mode is on for any drawing value except 1, e.g. 0 or 2
                                // both give true.
                                customInfo.setExpress(getSdkAdInfo().getDrawing() != 1);
                            }
                            // Any exception here, including one thrown by the subclass's
                            // loadCustomAd, is printed and reported to the listener as a load
                            // error.
                            loadCustomAd(getAdLoader().getContext(), getAdLoader().getAdSlot(), customInfo);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            callLoadedError(200001, "ADN load error");
                        }
                    }
                });
            }
        });
    }

    /**
     * 收集广告展现是否成功
     */
    public void setAdShowStatus(boolean isShowed){
        // The value is stored even when false, so a later callRenderSuccess acts on the latest
        // status.
        this.isShowed = isShowed;

        // render success & show success => show success
        if (this.isShowed && isRenderSuccess && !("LT".equals(getPlatform()))) {
            // Example: render succeeds first, then setAdShowStatus(true) records "e7" here; in the
            // reverse order callRenderSuccess records it instead. "LT" never records it.
            AdLogRecorder.record(5, "e7", this);
        }
    }

    /**
     * Implementations report back through callLoadedSuccess or callLoadedError, then
     * callRenderSuccess or callRenderError; customInfo carries credentials only for non-"LT"
     * sources.
     */
    public abstract void loadCustomAd(final Context context, final LtAdSlot adSlot, final CustomInfo customInfo);

    /**
     * 加载广告成功(回调)
     */
    public void callLoadedSuccess() {
        // Own-channel adapters get an OwnCustomSplashAd wrapping the subclass's splash ad; each
        // call replaces any earlier wrapper.
        if (this instanceof OwnSplashAdapter) {
            // 自有渠道
            customSplashAd = new OwnCustomSplashAd(this, getPlatform(), ((OwnSplashAdapter) this).getSplashAd());
        } else {
            // 三方广告
            customSplashAd = new MsCustomSplashAd(this, getPlatform());
        }
        try {
            // Only a loader listener that is a SplashInteractionListener is attached; otherwise
            // skip, tick, time-over, close and exposure notices to the wrapper are dropped.
            if (getLoaderListener() instanceof SplashInteractionListener) {
                customSplashAd.setInteractionListener((SplashInteractionListener) getLoaderListener());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Throwable is caught so a failing listener does not break out into the subclass's
            // load flow.
            if (getConCurrentListener() != null) {
                getConCurrentListener().onLoadedSuccess(customSplashAd);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 加载广告失败(回调)
     */
    public void callLoadedError(int code, String msg) {
        // Unlike the success path, exceptions from the listener here propagate to the caller.
        if (getConCurrentListener() != null) {
            getConCurrentListener().onLoadedError(code, msg);
        }
    }


    /**
     * 三方广告渲染成功的回调
     */
    public void callRenderSuccess() {
        // The render mark is taken before the "s5" record and before the listener is told.
        AdLifecycleLogger.onRenderFinish(this);
        // 广告渲染成功
        AdLogRecorder.record(5, "s5", this);

        // show success but render fail before
        isRenderSuccess = true;
        // Covers the order where the show status came first: with isShowed already true, "e7" is
        // recorded here.
        if (isShowed && !("LT".equals(getPlatform()))) {
            AdLogRecorder.record(5, "e7", this);
        }

        try {
            if (getConCurrentListener() != null) {
                // The wrapper is passed as is, so it is null if render success arrives before
                // callLoadedSuccess.
                getConCurrentListener().onRenderSuccess(customSplashAd);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 渲染广告失败
     */
    public void callRenderError(int code, String msg) {
        // The listener is told first, then the render mark and the "f5" error record with the same
        // code and message.
        if (getConCurrentListener() != null) {
            getConCurrentListener().onRenderError(customSplashAd, code, msg);
        }
        AdLifecycleLogger.onRenderFinish(this);
        // 广告渲染失败
        AdLogRecorder.record(5, "f5", this, code, msg);
    }

    /**
     * 显示广告
     */
    public abstract void showAd(ViewGroup viewGroup);

    /**
     * 设置价格
     */
    public void setEcpm(int ecpm) {
        // 广告源的价格
        if (getSdkAdInfo() != null) {
            // Stored as text, e.g. 150 becomes "150"; with no SdkAdInfo the price is dropped.
            getSdkAdInfo().setEcpm(String.valueOf(ecpm));
        }
    }

    /**
     * 渲染广告
     */
    public void render() {
    }

    /**
     * 获取平台名称
     */
    @Override
    public String getPlatform() {
        // The name comes from the init loader that CustomFactory maps to initCls; missing info, an
        // empty class name, no loader or any exception all fall back to "LT", which other methods
        // treat as the in-house source.
        try {
            if (getSdkAdInfo() != null && !TextUtils.isEmpty(getSdkAdInfo().getInitCls())) {
                CustomInitLoader customInitLoader = CustomFactory.getInitLoader(getSdkAdInfo().getInitCls());
                if (customInitLoader != null) {
                    return customInitLoader.getPlatform();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "LT";
    }

    /**
     * 广告容器点击回调
     */
    public void callAdClicked() {
        // Needs a non-null SdkAdInfo; the click URL is built by ClickHandler from clk and the
        // wrapper, and is reported only when clk is non-empty.
        if (!TextUtils.isEmpty(getSdkAdInfo().getClk())) {
            LogUtil.d(TAG, "send onAdClicked");
            AdTrackingReporter.report(getContext(), ClickHandler.buildClickUrl(getSdkAdInfo().getClk(), customSplashAd));
        }

        initBaseAdSlot();
        ClickAdState clickAdState = new ClickAdState();
        // Without a base slot, the click record carries -1 for both action type and power.
        AdLogRecorder.record(5, "e8", this,
                clickAdState.setData(
                        baseAdSlot != null ? baseAdSlot.getClkActType(): -1,
                        baseAdSlot != null ? baseAdSlot.getClkPower(): -1));

        // Reads customSplashAd without a null check, so it relies on callLoadedSuccess having run.
        if (customSplashAd.getInteractionListener() != null) {
            customSplashAd.getInteractionListener().onAdClicked();
        }
    }

    /**
     * 跳过本广告
     */
    public void callAdSkip() {
        // Each skip calls onSkip and records "click_skip", but onAdClosed fires only if no earlier
        // skip, time-over or close has fired it.
        if (customSplashAd != null && customSplashAd.getInteractionListener() != null) {
            ((SplashInteractionListener) customSplashAd.getInteractionListener()).onSkip();

            // 跳过本广告
            AdLogRecorder.record(5, "click_skip", this);

            if (!isClosed) {
                isClosed = true;
                customSplashAd.getInteractionListener().onAdClosed();
            }
        }
    }


    /**
     * 时间剩余
     */
    public void callAdTick(long remainTime) {
        // Ticks are only forwarded; nothing is recorded.
        if (customSplashAd != null && customSplashAd.getInteractionListener() != null) {
            ((SplashInteractionListener) customSplashAd.getInteractionListener()).onTick(remainTime);
        }
    }


    /**
     * 时间结束
     */
    public void callAdTimeOver() {
        if (customSplashAd != null && customSplashAd.getInteractionListener() != null) {
            ((SplashInteractionListener) customSplashAd.getInteractionListener()).onTimeOver();

            // 时间结束
            AdLogRecorder.record(10, "time_over", this);

            // Shares isClosed with skip and close, so a time-over after a skip does not close the
            // ad twice.
            if (!isClosed) {
                isClosed = true;
                customSplashAd.getInteractionListener().onAdClosed();
            }
        }
    }


    /**
     * 广告展示通知
     */
    public void callAdExposure() {
        //保证广告展示通知只回调1次
        SdkAdInfo sdkAdInfo = getSdkAdInfo();
        // hasExposed on appendInfo limits exposure handling to once per SdkAdInfo; errors while
        // reading it are ignored, so missing appendInfo lets exposure go ahead.
        if (sdkAdInfo != null) {
            try {
                if (sdkAdInfo.getAppendInfo() != null && sdkAdInfo.getAppendInfo().isHasExposed()) {
                    return;
                }
            } catch (Exception e) {}
        }
        try {
            // The flag is set before reporting, so a repeated call returns early even if a later
            // step throws.
            getSdkAdInfo().getAppendInfo().setHasExposed(true);
        } catch (Exception e) {}

        LogUtil.d(TAG, "send onAdExposure");
        if (sdkAdInfo != null && !TextUtils.isEmpty(getSdkAdInfo().getImp())) {
            // Runs only when imp is non-empty: the ad view is bound to the info first, then the
            // impression URL is parsed and reported.
            UrlParser.bindAdView(getSdkAdInfo(), customSplashAd.getAdView());
            AdTrackingReporter.report(getContext(), UrlParser.parse(getSdkAdInfo().getImp()));
        }

        // 广告展示通知
        initBaseAdSlot();
        AdLifecycleLogger.onShowBegin(this);
        // The show record holds resolveShowSuccess's result for the SPLASH type and the slot's show info;
        // the slot may be null here.
        AdLogRecorder.record(5, "s7", this,
                new ShowAdState().setSuccess(
                        AdSlotStateHelper.resolveShowSuccess(baseAdSlot, getSdkAdInfo(), AdType.SPLASH.value()),
                        AdSlotStateHelper.resolveSlotState(baseAdSlot)));

        // 广告展示通知(adapter)
        if (customSplashAd != null && customSplashAd.getInteractionListener() != null) {
            customSplashAd.getInteractionListener().onAdExposure();
        }

        try {
            // Own-channel ads also notify this loader's concurrent listener; any exception, such
            // as a missing listener, is ignored.
            if (customSplashAd instanceof OwnCustomSplashAd) {
                customSplashAd.getPlatformLoader().getConCurrentListener().onAdExposure();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 广告关闭
     */
    public void callAdClosed() {
        // Unlike skip and time-over, "click_close" is recorded only on the first close, so a close
        // after a skip records nothing.
        if (customSplashAd != null && customSplashAd.getInteractionListener() != null) {
            if (!isClosed) {
                isClosed = true;
                customSplashAd.getInteractionListener().onAdClosed();
                // 广告关闭
                AdLogRecorder.record(5, "click_close", this);
            }
        }
    }

}
