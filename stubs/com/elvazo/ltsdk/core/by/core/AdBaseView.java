/*
 * Stand-in for the BeiYe network SDK's AdBaseView, the base of its single-ad formats. loadAD
 * builds the request with DeviceInfoUtil and hands it to AdRequester, which answers from the
 * request itself; the first ad becomes adModel and goes to loadAd, an error goes to onAdFailed.
 * runWhenReady runs a show step once an ad is there.
 */
package com.elvazo.ltsdk.core.by.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvazo.ltsdk.core.by.basic.device.BYDisplay;
import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.basic.util.BYThreadUtil;
import com.elvazo.ltsdk.core.by.basic.util.BYUtil;
import com.elvazo.ltsdk.core.by.core.config.ADSize;
import com.elvazo.ltsdk.core.by.core.config.ActivityLifecycleListener;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.core.model.AdSlotType;
import com.elvazo.ltsdk.core.by.core.model.AdType2;
import com.elvazo.ltsdk.core.by.core.model.RenderTrace;
import com.elvazo.ltsdk.core.by.core.model.ReportModel2;
import com.elvazo.ltsdk.core.by.core.net.AdRequester;
import com.elvazo.ltsdk.core.by.util.ADError;
import com.elvazo.ltsdk.core.by.util.AdRenderer;
import com.elvazo.ltsdk.core.by.util.AdUtil;
import com.elvazo.ltsdk.core.by.util.DeviceInfoUtil;

import java.util.HashMap;
import java.util.UUID;

public abstract class AdBaseView implements AdHost {
    public Context context;
    public Activity activity;
    public String adSlotId;
    public String logTag = "[BeiYe] ";
    public AdType2 adType;
    public ADSize adSize;
    public AdModel adModel;
    public AdSlotType slotType;
    public ADError adError;
    public AdDispatcher dispatcher;
    public AdRenderer adRenderer = new AdRenderer();
    public ActivityLifecycleListener lifecycleListener;
    public AdLoader adLoader;
    public AdLoader2 tracker;
    public ClickAssistant clickAssistant;
    public HashMap<String, Integer> clickParams = new HashMap<>();
    public boolean destroyed;
    public boolean skipLoader;
    public boolean preloadDone;
    public boolean hasActivity;
    public boolean paused;
    public boolean refreshing;
    public boolean serverBidding;
    public boolean autoShow;
    public boolean initDone;
    public boolean preInitLayout;
    public boolean isFullScreen;
    public boolean shown;
    public int screenWidth;
    public int screenHeight;
    public int realScreenHeight;
    public int statusBarHeight;
    private final ReportModel2 reportModel = new ReportModel2();
    private final RenderTrace renderTrace = new RenderTrace();
    private BYBaseCallBack pendingShow;

    public AdBaseView(Context context, String adSlotId) {
        BYUtil.setCtx(context);
        this.context = context;
        this.adSlotId = adSlotId;
        if (context instanceof Activity) attachActivity((Activity) context);
        dispatcher = new AdDispatcher(context, this);
        init();
    }

    public void loadAD() {
        requestAd(1);
    }

    public void loadAdWithTimeout(int timeoutMs) {
        requestAd(1);
    }

    public void requestAd(int count) {
        reportModel.startTime = System.currentTimeMillis();
        AdRequester.requestAd(DeviceInfoUtil.buildDeviceInfo(this, adSlotId, count, UUID.randomUUID().toString()),
                response -> {
                    adModel = response.adList.get(0);
                    loadAd(adModel);
                    if (pendingShow != null) {
                        BYBaseCallBack show = pendingShow;
                        pendingShow = null;
                        BYThreadUtil.switchMainThread(show);
                    }
                },
                this::onAdFailed);
    }

    public int getEcpm() {
        return AdUtil.getEcpm(adModel);
    }

    /** The ad arrived; adModel is already set. */
    public void loadAd(AdModel model) {
    }

    /** The request failed. */
    public void onAdFailed(ADError error) {
    }

    public void runWhenReady(BYBaseCallBack callBack) {
        if (adModel != null) {
            BYThreadUtil.switchMainThread(callBack);
        } else {
            pendingShow = callBack;
        }
    }

    /** Reads the screen size. */
    public void init() {
        screenWidth = BYDisplay.getScreenWPx();
        screenHeight = BYDisplay.getScreenHPx();
        realScreenHeight = screenHeight;
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
        hasActivity = activity != null;
        if (dispatcher != null) dispatcher.setActivity(activity);
    }

    public void prepareShow() {
        renderTrace.layoutWaitState = 0;
    }

    public void markShown() {
        shown = true;
    }

    public void resetState() {
        shown = false;
    }

    public void resetLoad() {
        adModel = null;
        shown = false;
    }

    public void checkContainer(View container) {
        if (container != null && activity == null) {
            Context c = container.getContext();
            if (c instanceof Activity) attachActivity((Activity) c);
        }
    }

    public void bindExposeView(RelativeLayout view, boolean visibleCheck) {
        if (dispatcher != null) dispatcher.bindAdView(view);
    }

    public void decorateAdContainer(RelativeLayout container) {
    }

    public void showContainerPlaceholder(RelativeLayout container) {
    }

    public Context getContext() {
        return activity != null ? activity : context;
    }

    public ReportModel2 getReportModel() {
        return reportModel;
    }

    public RenderTrace getRenderTrace() {
        return renderTrace;
    }

    public String getShowInfo() {
        return "shown=" + shown;
    }

    @Override
    public ADSize getExpressSize() {
        return adSize;
    }

    public void destroy() {
        destroyed = true;
        pendingShow = null;
        if (adRenderer != null) adRenderer.release();
    }
}
