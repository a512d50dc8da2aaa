/*
 * Connects a subclass that loads a draw ad from an external ad network to the SDK's draw loader,
 * its listeners and its event log. loadAd first initializes the network through initADN. On
 * success it builds a CustomInfo on the main thread and passes it to the subclass's loadCustomAd.
 * The subclass then reports back through the call* and on* methods, which wrap the result in one
 * MsCustomDrawAd and forward each event to the concurrent listener, the app's interaction listener
 * or the ad's video listener, logging as they go. The isShowed and isRenderSuccess flags decide
 * when event e7 is logged.
 */
package com.elvazo.ltsdk.art.platform.custom.draw;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.elvazo.ltsdk.art.ad.interstitial.AdTrackingReporter;
import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.ad.draw.DrawAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.draw.DrawCommonAdLoader;
import com.elvazo.ltsdk.art.core.ad.draw.DrawInteractionListener;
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
import com.elvazo.ltsdk.art.own.draw.OwnCustomDrawAd;
import com.elvazo.ltsdk.art.own.draw.OwnDrawAdapter;
import com.elvazo.ltsdk.art.platform.BasePlatformLoader;
import com.elvazo.ltsdk.art.platform.custom.CustomFactory;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;
import com.elvazo.ltsdk.art.platform.custom.CustomInitLoader;

public abstract class MsCustomDrawAdapter extends BasePlatformLoader<DrawCommonAdLoader, DrawAdLoadListener> {


    private static final String TAG = "MsCustomDrawAdapter";
    /**
     * Created only in callLoadedSuccess. The same object goes to the listeners on load, render,
     * exposure and click; before it exists, the null-checked forwards do nothing.
     */
    private MsCustomDrawAd customDrawAd;
    /**
     * Paired with isRenderSuccess so that e7 is logged by whichever of setAdShowStatus(true) and
     * callRenderSuccess comes second, in either order.
     */
    private boolean isShowed;
    private boolean isRenderSuccess;
    /**
     * Set only for an OwnDrawAdapter that has a slot. When it is null, the slot helpers receive
     * null and the click data falls back to -1.
     */
    private BaseAdSlot baseAdSlot;

    /**
     * Called at exposure and at click, not at construction, so a slot the OwnDrawAdapter gets
     * later is still picked up. A null slot never overwrites one already held.
     */
    private void initBaseAdSlot() {
        if (this instanceof OwnDrawAdapter && ((OwnDrawAdapter) this).getBaseAdSlot() != null) {
            baseAdSlot = ((OwnDrawAdapter) this).getBaseAdSlot();
        }
    }
    
    /**
     * Empty default; a subclass may override it when its network needs an explicit render step.
     */
    public void render() {

    }

    public abstract void showAd(ViewGroup viewGroup);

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
        // Loading has two stages: initADN must succeed before loadCustomAd runs, and if it fails
        // the concurrent listener gets code 200001 instead.
        initADN(new CustomInitLoader.InitCallback() {
            @Override
            public void succ() {
                // loadCustomAd always runs on the main thread, whatever thread the init callback
                // arrived on.
                SdkHandler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CustomInfo customInfo = new CustomInfo();
                            // For any sdk value other than "LT", including null, this records e2,
                            // fires the request tracking URL and copies the credentials. For "LT",
                            // an empty CustomInfo is passed on.
                            if (getSdkAdInfo() != null && !"LT".equals(getSdkAdInfo().getSdk())) {
                                AdLogRecorder.record(5, "e2", MsCustomDrawAdapter.this);
                                HttpRequester.request(getAdLoader().getContext(), UrlParser.parse(getSdkAdInfo().getReq()), new DefaultRequestCallback());
                                customInfo.setApp_id(getSdkAdInfo().getApp_id());
                                customInfo.setApp_key(getSdkAdInfo().getApp_key());
                                customInfo.setReqId(getSdkAdInfo().getReq_id());
                                customInfo.setPid(getSdkAdInfo().getPid());
                                // drawing == 1 selects non-express rendering; any other value, for
                                // example 0 or 2, selects express.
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
     * The subclass starts its network request here and later reports through callLoadedSuccess or
     * callLoadedError, then callRenderSuccess or callRenderError.
     */
    public abstract void loadCustomAd(Context context, LtAdSlot adSlot, CustomInfo customInfo);

    /**
     * Own adapters get an OwnCustomDrawAd that carries their ad object; all others get a plain
     * MsCustomDrawAd. The loader listener is attached before delivery, and only if it also
     * implements DrawInteractionListener, so that it receives exposure, click and close.
     */
    public void callLoadedSuccess() {
        if (this instanceof OwnDrawAdapter) {
            customDrawAd = new OwnCustomDrawAd(this, getPlatform(), ((OwnDrawAdapter) this).getAd());
        } else {
            customDrawAd = new MsCustomDrawAd(this, getPlatform());
        }

        try {
            if (getLoaderListener() instanceof DrawInteractionListener) {
                customDrawAd.setInteractionListener((DrawInteractionListener) getLoaderListener());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getConCurrentListener() != null) {
            getConCurrentListener().onLoadedSuccess(customDrawAd);
        }
    }

    public void callLoadedError(int code, String message) {
        if (getConCurrentListener() != null) {
            getConCurrentListener().onLoadedError(code, message);
        }
    }

    /**
     * Notifies the listener first, then stops AdLifecycleLogger and logs s5. After that it marks
     * the ad as rendered, and if it was already shown on a platform other than "LT", it logs e7
     * here.
     */
    public void callRenderSuccess() {
        if (getConCurrentListener() != null) {
            getConCurrentListener().onRenderSuccess(customDrawAd);
        }
        AdLifecycleLogger.onRenderFinish(this);
        AdLogRecorder.record(5, "s5", this);
        isRenderSuccess = true;
        if (isShowed && !"LT".equals(getPlatform())) {
            AdLogRecorder.record(5, "e7", this);
        }
    }

    /**
     * Also stops AdLifecycleLogger, and logs f5 with the network's code and message.
     */
    public void callRenderError(int errorCode, String errorMsg) {
        if (getConCurrentListener() != null) {
            getConCurrentListener().onRenderError(customDrawAd, errorCode, errorMsg);
        }
        AdLifecycleLogger.onRenderFinish(this);
        AdLogRecorder.record(5, "f5", this, errorCode, errorMsg);
    }

    /**
     * Binds the ad view to the ad info and fires the impression URL when it is non-empty. It then
     * starts AdLifecycleLogger and records s7 with the slot-derived success and state. Finally it
     * notifies the app listener and, for own ads, the wrapped loader's concurrent listener; any
     * failure in that last step is ignored.
     */
    public void callAdExposure() {

        UrlParser.bindAdView(getSdkAdInfo(), customDrawAd.getAdView());
        if (!TextUtils.isEmpty(getSdkAdInfo().getImp())) {
            AdTrackingReporter.report(getContext(), UrlParser.parse(getSdkAdInfo().getImp()));
        }
        initBaseAdSlot();
        AdLifecycleLogger.onShowBegin(this);
        AdLogRecorder.record(5, "s7", this,
                new ShowAdState().setSuccess(AdSlotStateHelper.resolveShowSuccess(baseAdSlot, getSdkAdInfo(), Integer.MAX_VALUE), AdSlotStateHelper.resolveSlotState(baseAdSlot)));
        if (customDrawAd != null && customDrawAd.getInteractionListener() != null) {
            customDrawAd.getInteractionListener().onAdExposure();
        }
        try {
            if (customDrawAd instanceof OwnCustomDrawAd) {
                ((OwnCustomDrawAd) customDrawAd).getPlatformLoader().getConCurrentListener().onAdExposure();
            }
        } catch (Exception e) {

        }
    }

    public void callAdClicked() {

        // The click URL is resolved against the ad object before it is reported. An empty clk
        // sends no report, but e8 and the listener still run.
        if (!TextUtils.isEmpty(getSdkAdInfo().getClk())) {
            LogUtil.d(TAG, "send onAdClicked");
            AdTrackingReporter.report(getContext(), ClickHandler.buildClickUrl(getSdkAdInfo().getClk(), customDrawAd));
        }
        initBaseAdSlot();
        // For example, with no slot the click state is recorded as (-1, -1).
        AdLogRecorder.record(5, "e8", this, new ClickAdState().setData(baseAdSlot != null ? baseAdSlot.getClkActType() : -1, baseAdSlot != null ? baseAdSlot.getClkPower() : -1));
        if (customDrawAd.getInteractionListener() != null) {
            customDrawAd.getInteractionListener().onAdClicked();
        }
    }

    /**
     * click_close is recorded whether or not an interaction listener exists.
     */
    public void callAdClosed() {
        if (customDrawAd != null && customDrawAd.getInteractionListener() != null) {
            customDrawAd.getInteractionListener().onAdClosed();
        }
        AdLogRecorder.record(10, "click_close", this);
    }

    /**
     * Only bidding ads accept a price. With otype "bidding", setEcpm(150) stores "150"; any other
     * otype, or missing ad info, leaves ecpm unchanged.
     */
    public void setEcpm(int ecpm) {
        if (getSdkAdInfo() == null || !"bidding".equals(getSdkAdInfo().getOtype())) {
            return;
        }
        getSdkAdInfo().setEcpm(String.valueOf(ecpm));
    }

    /**
     * This and the video methods below each forward one event to the created ad's draw video
     * listener. The event is dropped before callLoadedSuccess or when no video listener is set.
     */
    public void onProgressUpdate(long position, long time) {
        if (customDrawAd != null && customDrawAd.getDrawVideoListener() != null) {
            customDrawAd.getDrawVideoListener().onProgressUpdate(position, time);
        }
    }

    /**
     * Event names differ between the two sides: start maps to playRenderingStart, pause to
     * playPause, resume to playResume, completion to playCompletion.
     */
    public void onVideoStart() {
        if (customDrawAd != null && customDrawAd.getDrawVideoListener() != null) {
            customDrawAd.getDrawVideoListener().playRenderingStart();
        }
    }

    public void onPauseBtnClick() {
        if (customDrawAd != null && customDrawAd.getDrawVideoListener() != null) {
            customDrawAd.getDrawVideoListener().pauseBtnClick();
        }
    }

    public void onVideoPause() {
        if (customDrawAd != null && customDrawAd.getDrawVideoListener() != null) {
            customDrawAd.getDrawVideoListener().playPause();
        }
    }

    public void onPlayError() {
        if (customDrawAd != null && customDrawAd.getDrawVideoListener() != null) {
            customDrawAd.getDrawVideoListener().playError();
        }
    }

    public void onVideoResume() {
        if (customDrawAd != null && customDrawAd.getDrawVideoListener() != null) {
            customDrawAd.getDrawVideoListener().playResume();
        }
    }

    public void onVideoCompleted() {
        if (customDrawAd != null && customDrawAd.getDrawVideoListener() != null) {
            customDrawAd.getDrawVideoListener().playCompletion();
        }
    }

    public void onClickRetry() {
        if (customDrawAd != null && customDrawAd.getDrawVideoListener() != null) {
            customDrawAd.getDrawVideoListener().onClickRetry();
        }
    }

    public void onVideoLoaded() {
        if (customDrawAd != null && customDrawAd.getDrawVideoListener() != null) {
            customDrawAd.getDrawVideoListener().onVideoLoad();
        }
    }

    public void onVideoError(int errorCode, String errorMsg) {
        if (customDrawAd != null && customDrawAd.getDrawVideoListener() != null) {
            customDrawAd.getDrawVideoListener().onVideoError(errorCode, errorMsg);
        }
    }

    /**
     * Works in either order with callRenderSuccess: show then render logs e7 in callRenderSuccess,
     * render then show logs it here. Passing false only clears the flag.
     */
    public void setAdShowStatus(boolean isShow) {
        isShowed = isShow;
        if (isShowed && isRenderSuccess && !"LT".equals(getPlatform())) {
            AdLogRecorder.record(5, "e7", this);
        }
    }
}
