/*
 * Shows one icon ad in a view that fills its parent and is built on an exposure-tracking view
 * bound to an Activity. loadAd first tears down the previous IconAdManager. asyncLoadAd then
 * creates a new manager with a fresh trace id and attaches the callback from getIconAdCallback
 * before it validates the slot config and requests the ad config. The manager answers through that
 * callback: bidding success reports the price, render success puts the configured icon image on
 * screen and wires up exposure and clicks, and failures clear the loaded flag. Host calls are
 * forwarded to the current manager, and events reach the host only once a listener has been set.
 */
package com.elvazo.ltsdk.core.mt.core.icon;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.elvazo.ltsdk.core.mt.ad.base.AdExposureListener;
import com.elvazo.ltsdk.core.mt.ad.base.BaseAdMaterialBean;
import com.elvazo.ltsdk.core.mt.ad.base.LTAdBaseAdVideoExposureView;
import com.elvazo.ltsdk.core.mt.ad.utils.SystemUtils;
import com.elvazo.ltsdk.core.mt.base.adapter.LTAdBidderSource;
import com.elvazo.ltsdk.core.mt.base.adapter.LTAdLossReason;
import com.elvazo.ltsdk.core.mt.base.javabean.StrategyBean;
import com.elvazo.ltsdk.core.mt.base.util.config.LTAdAdBaseError;
import com.elvazo.ltsdk.core.mt.base.util.init.LTAdSDkManager;
import com.elvazo.ltsdk.core.mt.base.util.log.LogVlion;
import com.elvazo.ltsdk.core.mt.core.IconAdManager;
import com.elvazo.ltsdk.core.mt.core.base.LTAdBaseAdListener;
import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;
import com.elvazo.ltsdk.core.mt.core.config.LTAdSlotConfig;
import com.elvazo.ltsdk.core.mt.core.LoadAdSourceManager;
import com.elvazo.ltsdk.core.mt.core.AdSlotConfigHelper;
import com.elvazo.ltsdk.core.mt.core.AdConfigValidator;
import com.elvazo.ltsdk.core.mt.core.IconAdCallback;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class LTAdIconAd extends LTAdBaseAdVideoExposureView {
    /**
     * Slot config from the constructor; it is given to every new manager and also supplies the
     * icon image URL when rendering.
     */
    private LTAdSlotConfig vlionSlotConfig;
    /**
     * Manager for the current load, replaced on every loadAd; the click, exposure, validity and
     * bidding methods all read it at call time and fall back when it is null.
     */
    private IconAdManager vlionIconAdManager;
    /**
     * Held weakly so this view does not keep the Activity alive; once the Activity is collected,
     * get() returns null and the next manager is created with null.
     */
    private WeakReference<Activity> weakReferenceActivity;
    private LTAdBaseAdListener vlionIconListener;
    /**
     * Set only after the icon ImageView has been added on render success, and cleared on load or
     * render failure; adClick ignores clicks while it is false.
     */
    private boolean isLoadSuccess = false;

    /**
     * 初始化
     * @param ctx 上下文
     * @param vlionSlotConfig 位置配置对象
     */
    public LTAdIconAd(Activity ctx, LTAdSlotConfig vlionSlotConfig) {
        super(ctx);
        try {
            weakReferenceActivity=new WeakReference<>(ctx);
            this.vlionSlotConfig = vlionSlotConfig;
            // The view fills its parent and is centred, so the icon added later at MATCH_PARENT
            // covers the whole area.
            setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                    , Gravity.CENTER));
        } catch (Throwable e) {
            LTAdSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    private void asyncLoadAd(boolean moreAd) {
        try {
            // Each load gets its own random trace id, which is saved with the slot config before
            // the manager is built so the manager and the saved trace share the same id.
            String trace_id = UUID.randomUUID().toString();
            LogVlion.e("SDK 监控 :  create trace  :" + trace_id + "\t");
            AdSlotConfigHelper.saveTrace(trace_id, vlionSlotConfig);
            IconAdManager iconAdManager = new IconAdManager(weakReferenceActivity.get(), vlionSlotConfig, trace_id);
            vlionIconAdManager = iconAdManager;
            // The callback and start time are attached before validation because an invalid config
            // is reported through this same callback; that means the listener's onAdLoadFailure is
            // called and, when moreAd is true, loadMoreAd too.
            IconAdCallback adCallback = getIconAdCallback(moreAd);
            iconAdManager.iconAdCallback = adCallback;
            iconAdManager.startLoadTime = System.currentTimeMillis();
            try {
                // 配置不合法时直接回调加载失败
                LTAdAdError configError = AdConfigValidator.validate(iconAdManager.getActivity(), iconAdManager.slotConfig);
                // A non-null error means the config was rejected; requestAdConfig is then never
                // called for this manager.
                if (configError != null) {
                    adCallback.onAdLoadFailure(configError);
                    return;
                }
                LogVlion.e("SDK 监控 :  getAdConfig  \t");
                iconAdManager.requestAdConfig();
            } catch (Throwable e) {
                LTAdSDkManager.getInstance().upLoadCatchException(e);
            }
        } catch (Throwable e) {
            LTAdSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    private IconAdCallback getIconAdCallback(final boolean moreAd) {
        return new IconAdCallback() {

            @Override
            public void onAdBiddingSuccess(double enPrice) {
                if (vlionIconListener != null) {
                    vlionIconListener.onAdLoadSuccess(enPrice);
                }
                notifyWinPrice(enPrice, LTAdBidderSource.SelfSale);
            }

            @Override
            public void onAdRenderSuccess(View view) {
                try {
                    if (vlionIconListener != null) {
                        vlionIconListener.onAdRenderSuccess();
                    }
                    // The manager's view is not added to the layout; it only decides whether
                    // rendering happens and is later passed to exposureAd. What is shown is an
                    // ImageView of the slot's icon URL.
                    if (view != null) {
                        ImageView imageView = new ImageView(getContext());
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                                , Gravity.CENTER);
                        imageView.setLayoutParams(layoutParams);
                        // The image request sends the application's WebView user agent and an
                        // Accept header for image types, and Glide is bound to the application
                        // context rather than this view's Activity.
                        GlideUrl glideUrl = new GlideUrl(vlionSlotConfig.getIconImgUrl(), new LazyHeaders.Builder()
                                .addHeader(
                                        "User-Agent",
                                        SystemUtils.getUserAgentByWebView(LTAdSDkManager.getInstance().getApplication())
                                )
                                .addHeader(
                                        "Accept",
                                        "image/gif,image/webp,image/apng,image/svg+xml,image/*,*/*;q=0.8"
                                )
                                .build());
                        Glide.with(LTAdSDkManager.getInstance().getApplication()).load(glideUrl).into(imageView);
                        setAdExposureListener(new AdExposureListener() {
                            @Override
                            public void onAdExposure() {
                                LogVlion.e("VlionIconAd onWindowFocusChanged onAdExposure");
                                if (vlionIconListener != null) {
                                    // The manager is read when the exposure fires, so it is
                                    // whichever manager is current at that moment; both the source
                                    // report and the listener call are skipped when no listener is
                                    // set.
                                    LoadAdSourceManager sourceManager = vlionIconAdManager.vlionLoadAdSourceManager;
                                    try {
                                        if (sourceManager != null) {
                                            sourceManager.exposureAd(view);
                                        }
                                    } catch (Throwable e) {
                                        LTAdSDkManager.getInstance().upLoadCatchException(e);
                                    }
                                    vlionIconListener.onAdExposure();
                                }
                            }

                            @Override
                            public void onAdEnter() {
                                LogVlion.e("VlionIconAd onWindowFocusChanged hasWindowFocus= onAdEnter");
                            }
                        });
                        // Taps on the icon go through adClick, which forwards them only while
                        // isLoadSuccess is true.
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                adClick();
                            }
                        });

                        // Earlier content is cleared so a repeated render success replaces the
                        // icon instead of stacking a second one; isLoadSuccess becomes true only
                        // if addView does not throw.
                        removeAllViews();
                        try {
                            addView(imageView);
                            isLoadSuccess = true;
                        } catch (Exception e) {
                            LTAdSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }
                } catch (Throwable e) {
                    LTAdSDkManager.getInstance().upLoadCatchException(e);
                }
            }


            @Override
            public void onAdRenderFailure(LTAdAdError adError) {
                // Clearing the flag makes adClick ignore taps on an icon whose render failed.
                isLoadSuccess = false;
                if (vlionIconListener != null) {
                    vlionIconListener.onAdRenderFailure(adError);
                }
            }

            @Override
            public void onAdShowFailure(LTAdAdError adError) {
                if (vlionIconListener != null) {
                    vlionIconListener.onAdShowFailure(adError);
                }
            }

            @Override
            public void onAdExposure() {
                if (vlionIconListener != null) {
                    vlionIconListener.onAdExposure();
                }
            }

            @Override
            public void onAdClick() {
                if (vlionIconListener != null) {
                    vlionIconListener.onAdClick();
                }
            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdClose() {

                try {
                    // The icon is removed and the listener notified before destroy() runs on the
                    // base view, so the host hears about the close while the manager is still in
                    // place.
                    removeAllViews();
                    if (vlionIconListener != null) {
                        vlionIconListener.onAdClose();
                    }
                    destroy();
                } catch (Throwable e) {
                    LTAdSDkManager.getInstance().upLoadCatchException(e);
                }
            }

            @Override
            public void onAdLoadFailure(LTAdAdError adError) {
                isLoadSuccess = false;
                if (vlionIconListener != null) {
                    vlionIconListener.onAdLoadFailure(adError);
                }
                try {
                    // With moreAd true, every load failure, including a rejected config from
                    // asyncLoadAd, asks the same manager to loadMoreAd; with false, the failure
                    // ends the load.
                    if (moreAd) {
                        vlionIconAdManager.loadMoreAd();
                    }
                } catch (Throwable e) {
                    LTAdSDkManager.getInstance().upLoadCatchException(e);
                }
            }
        };
    }

    public void loadAd() {
        // Same as loadAd(false): a failed load is not followed by loadMoreAd.
        loadAd(false);
    }

    public void loadAd(boolean moreAd) {
        try {
            try {
                // Base view state and the previous manager are destroyed first so only one manager
                // serves this view; a teardown error is reported but does not stop the new load.
                destroy();
                if (vlionIconAdManager != null) {
                    vlionIconAdManager.destroyManager();
                    vlionIconAdManager = null;
                }
            } catch (Throwable e) {
                LTAdSDkManager.getInstance().upLoadCatchException(e);
            }
            asyncLoadAd(moreAd);
        } catch (Throwable e) {
            LTAdSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public void adClick() {
        try {
            LogVlion.e("VlionIconAd clickAd");
            IconAdManager iconAdManager = vlionIconAdManager;
            // Clicks pass only after a render success with a manager present; a new ClickCallback
            // is handed to the source manager each time.
            if (isLoadSuccess && iconAdManager != null) {
                LTAdIconAd$ClickCallback clickCallback = new LTAdIconAd$ClickCallback();
                try {
                    LoadAdSourceManager sourceManager = iconAdManager.vlionLoadAdSourceManager;
                    if (sourceManager != null) {
                        sourceManager.clickAd(clickCallback);
                    } else if (LogVlion.isSdkOpenLog) {
                        LogVlion.e("VlionIconAdManager clickIconAd  vlionLoadAdSourceManager is null");
                    }
                } catch (Throwable e) {
                    LTAdSDkManager.getInstance().upLoadCatchException(e);
                }
            }
        } catch (Throwable e) {
            LTAdSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 广告是否有效
     */
    public boolean isAdValid() {
        try {
            // Returns false when no load has started or the manager throws.
            if (vlionIconAdManager != null) {
                return vlionIconAdManager.isAdValid();
            }
        } catch (Throwable e) {
            LTAdSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }


    /**
     * 广告策略
     */
    public StrategyBean getStrategyBean() {
        try {
            // Returns null when no load has started or the manager throws.
            if (vlionIconAdManager != null) {
                return vlionIconAdManager.getStrategyBean();
            }
        } catch (Throwable e) {
            LTAdSDkManager.getInstance().upLoadCatchException(e);
        }
        return null;
    }

    /**
     * @return 没请求广告返回 null ,返回字段请查看BaseAdMaterialBean
     */
    public BaseAdMaterialBean getAdMaterialBean() {
        // Unlike the neighbouring getters, this has no try/catch, so exceptions from the manager
        // reach the caller.
        if (vlionIconAdManager != null) {
            return vlionIconAdManager.getMaterialBean();
        }
        return null;
    }

    /**
     * 通知sdk 竞胜价格
     *
     */
    public void notifyWinPrice(double price, LTAdBidderSource sources) {
        try {
            // With no manager, nothing is forwarded; instead the listener, if set, receives
            // onAdRenderFailure carrying the AD_NOT_LOAD_WIN_PRICE_ERROR code and message.
            if (vlionIconAdManager != null) {
                vlionIconAdManager.notifyWinPrice(price, sources);
            } else {
                if (vlionIconListener != null) {
                    vlionIconListener.onAdRenderFailure(new LTAdAdError(LTAdAdBaseError.AD_NOT_LOAD_WIN_PRICE_ERROR.getErrorCode(), LTAdAdBaseError.AD_NOT_LOAD_WIN_PRICE_ERROR.getErrorMessage()));
                }
            }
        } catch (Throwable e) {
            LTAdSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 通知sdk 竞价失败
     *
     * @param price 竞胜价格分
     * @param sources 竞胜者
     * @param lossReason 失败原因
     */
    public void notifyWinPriceFailure(double price, LTAdBidderSource sources, LTAdLossReason lossReason) {
        try {
            if (vlionIconAdManager != null) {
                // With no manager, the loss is dropped and at most a log line is written when SDK
                // logging is on.
                vlionIconAdManager.notifyWinPriceFailure(price, sources, lossReason);
            } else {
                if (LogVlion.isSdkOpenLog) {
                    LogVlion.e("VlionInterstitialAd notifyWinPriceFailure ad is not ready");
                }
            }
        } catch (Throwable e) {
            LTAdSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // super runs first, then the focus flag is passed to checkIsExposure; exceptions are
        // reported instead of thrown.
        super.onWindowFocusChanged(hasWindowFocus);
        try {
            if (LogVlion.isSdkOpenLog) {
                LogVlion.e("VlionBaseAdVideoExposureView onWindowFocusChanged hasWindowFocus=" + hasWindowFocus);
            }
            //通知SDK 看 子类view 是否有遮挡
            checkIsExposure(hasWindowFocus);
        } catch (Exception e) {
            LTAdSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 广告监听
     */
    public void setVlionIconAdListener(LTAdBaseAdListener vlionIconListener) {
        // Every callback reads this field when it fires, so a listener set after loadAd still gets
        // later events, while events raised before it was set are lost.
        this.vlionIconListener = vlionIconListener;
    }


}
