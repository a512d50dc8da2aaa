/*
 * Shows one image banner inside the host BannerAD container and can reload it on a timer. show()
 * passes through prepareShow and AdHelper.awaitResource, then calls renderAd on the main thread.
 * renderAd inflates the adapter layout, picks a render mode from the material and display sizes,
 * binds touch and visibility handlers and starts the Glide image load. When the image loads,
 * performShow sizes the image, adds the download area, the action button, the close view and an
 * entry animation, and then marks the ad as shown. The shared flags adShown, isRendering,
 * activityShowing, refreshScheduled and bgRendered gate clicks, repeated shows, requests while
 * paused, pending refresh posts and background loads. onMeasure does one-time setup and lifecycle
 * registration, and destroy releases listeners, views and callbacks before the base cleanup.
 */
package com.elvazo.ltsdk.core.by.core.banner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.elvazo.ltsdk.core.by.R;
import com.elvazo.ltsdk.core.by.basic.device.BYDisplay;
import com.elvazo.ltsdk.core.by.basic.itf.BYAbsCallBack;
import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.basic.net.BYReqCallBack;
import com.elvazo.ltsdk.core.by.basic.util.BYLog;
import com.elvazo.ltsdk.core.by.basic.util.BYThreadUtil;
import com.elvazo.ltsdk.core.by.basic.util.BYUtil;
import com.elvazo.ltsdk.core.by.basic.widget.BYViewUtil;
import com.elvazo.ltsdk.core.by.core.AdDispatcher;
import com.elvazo.ltsdk.core.by.core.AdHelper;
import com.elvazo.ltsdk.core.by.core.config.ADSize;
import com.elvazo.ltsdk.core.by.core.config.ActivityLifecycleListener;
import com.elvazo.ltsdk.core.by.core.config.BannerImageListener;
import com.elvazo.ltsdk.core.by.core.AdBaseView;
import com.elvazo.ltsdk.core.by.core.AdLoader;
import com.elvazo.ltsdk.core.by.core.model.AdDownloadConfig;
import com.elvazo.ltsdk.core.by.core.model.AdImageSource;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.core.model.AdType2;
import com.elvazo.ltsdk.core.by.core.widget.RoundConorImageView;
import com.elvazo.ltsdk.core.by.core.widget.AdTouchSource;
import com.elvazo.ltsdk.core.by.thirdParty.animator.Techniques;
import com.elvazo.ltsdk.core.by.thirdParty.animator.YoYo;
import com.elvazo.ltsdk.core.by.thirdParty.glide.load.engine.GlideException;
import com.elvazo.ltsdk.core.by.thirdParty.glide.request.target.Target;
import com.elvazo.ltsdk.core.by.thirdParty.glide.Glide;
import com.elvazo.ltsdk.core.by.thirdParty.error.ErrorFormatter;
import com.elvazo.ltsdk.core.by.core.nativ.NativeAdImageLoader;
import com.elvazo.ltsdk.core.by.core.net.AdRequester;
import com.elvazo.ltsdk.core.by.downloads.AdClickManager;
import com.elvazo.ltsdk.core.by.util.ADError;
import com.elvazo.ltsdk.core.by.util.AdCacheManager;
import com.elvazo.ltsdk.core.by.util.AdImageUrlBuilder;
import com.elvazo.ltsdk.core.by.util.AdUtil;
import com.elvazo.ltsdk.core.by.util.Logger;

import java.security.SecureRandom;

import org.json.JSONObject;

/**
 * The same instance is reused across timed refreshes: each refresh replaces dispatcher and
 * reloads through loadAD instead of creating a new view.
 */
public class BannerAdView extends AdBaseView {

    /**
     * Container that receives the adapter view, the whole-banner touch listener and the visibility
     * listener; destroy sets it to null.
     */
    BannerAD bannerAd;

    RelativeLayout rootLayout;

    //由时序控制的自动刷新
    private int refreshInterval = -99;

    /**
     * False while the host activity is paused or the banner is reported invisible; requestAd skips
     * requests and the refresh runnable skips report and flag resets while it is false.
     */
    private boolean activityShowing = true;

    /**
     * Set only as the last step of performShow, so clicks are ignored until the entry animation
     * has started, and show() refuses to display the same ad twice; the refresh runnable clears
     * it.
     */
    private boolean adShown = false;

    /**
     * Set when renderAd has started the image load and again in performShow; show() rejects any
     * call while it is true.
     */
    private boolean isRendering = false;

    /**
     * Keeps at most one delayed refresh post pending; the posted runnable clears it before
     * reloading.
     */
    private boolean refreshScheduled = false;

    /**
     * Handle of the entry animation, stopped before a refresh reload and in destroy.
     */
    YoYo.YoYoString animatorHandle;

    /**
     * Layout from AdHelper.inflateAdapterView that holds the material image, the background image
     * and adContainer; replaced on every render.
     */
    View adapterView;

    RoundConorImageView adapterMaterialImage;

    /**
     * Inner layout that the action button, download area and close view are added to, and that the
     * entry animation plays on.
     */
    RelativeLayout adContainer;

    RoundConorImageView adapterBgImage;

    /**
     * True when bannerAd had no parent at render time; render mode calculation is then put off
     * until the first visible callback.
     */
    private boolean containerDetached = false;

    /**
     * Makes renderAdapterBg load the background only once per ad, even though it is called both
     * before and after the main image loads; the refresh runnable resets it.
     */
    private boolean bgRendered = false;

    /**
     * Parent width minus horizontal padding in px, measured once; zero means not yet known, and
     * calcShowWidth then uses another source.
     */
    private int rootWidth = 0;

    String logPrefix = "[BannerAD] ";

    /**
     * Guards onMeasure so init, activity lookup and lifecycle registration run only once.
     */
    boolean initialized = false;

    private BannerADListener listener;


    /**
     * Stores the container and listener only; no layout or request work happens until onMeasure,
     * show or loadAD.
     */
    public BannerAdView(Context c, String unitId, BannerAD bannerAd, BannerADListener listener) {
        super(c, unitId);
        this.bannerAd = bannerAd;
        this.listener = listener;
        this.adType = AdType2.BANNER;
    }

    /**
     * Clamps positive values to 10–120 seconds, so 5 becomes 10 and 200 becomes 120, while 0 or
     * negatives are kept and turn timed refresh off. Any value other than -99 also stops
     * requestRefreshInterval from fetching the server setting.
     */
    public void applyRefreshInterval(int interval) {
        if (interval < 10 && interval > 0) {
            interval = 10;
        }
        if (interval > 120) {
            interval = 120;
        }
        refreshInterval = interval;
    }

    public void setAdSize(ADSize size) {
        adSize = size;
    }

    /**
     * Adds a bottom-right action button only for download ads or ads in button-click mode; other
     * ads return at once and rely on the whole-banner touch listener.
     */
    private void addActionButton() {
        try {
            final boolean isDownloadAD = AdDispatcher.isDownloadAd(adModel);
            boolean isButtonClickMode = AdUtil.isButtonClickMode(adModel);
            if (!isDownloadAD && !isButtonClickMode) {
                return;
            }
            Button btn = new Button(getContext());
            btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!adShown) {//广告未显示
                        Logger.warn(logPrefix + "广告未曝光，不可触发点击");
                        return false;
                    }
                    // The button reports fromAction 4 for download ads and 2 otherwise, always
                    // with area key 1, so the dispatcher can tell button clicks from area clicks.
                    if (clickParams != null) {
                        int fromAction = isDownloadAD ? 4 : 2;
                        clickParams.put("fromAction", fromAction);
                        clickParams.put("mercury_click_area_key", 1);
                    }
                    if (dispatcher != null) {
                        dispatcher.handleClick(clickParams, event, adModel, v, listener);
                    }
                    // Returning false leaves the event unconsumed, so the Button's own touch
                    // handling still runs after the click is dispatched.
                    return false;
                }
            });
            int whiteColor = ContextCompat.getColor(getContext(), R.color.ltmb_ad_by_white);
            btn.setTextColor(whiteColor);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            btn.setText(isDownloadAD ? "下载安装" : "查看详情");
            btn.setGravity(Gravity.CENTER);
            AdDispatcher.setBackground(btn, ContextCompat.getDrawable(getContext(), R.drawable.ltmb_ad_by_rectangle_blue_trans_bg));
            // 13dp horizontal padding and no vertical padding; the 30dp height from the layout
            // params sets the button size.
            int ph = BYDisplay.dp2px(13), pv = BYDisplay.dp2px(0);
            btn.setPadding(ph, pv, ph, pv);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, BYDisplay.dp2px(30));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Sits 5dp from the right edge and 22dp above the bottom of adContainer.
            params.setMargins(0, 0, BYDisplay.dp2px(5), BYDisplay.dp2px(22));

            // Clearing the state list animator and elevation stops the platform button from
            // lifting or casting a shadow over the image when pressed.
            btn.setStateListAnimator(null);
            btn.setElevation(0);

            // adContainer is assigned in prepareAdapterView, which renderAd runs before
            // performShow, so it exists by the time this runs; any failure is caught and only
            // printed.
            adContainer.addView(btn, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds top-aligned layout params with a 38dp right margin and hands them, the container and
     * a touch hook to AdClickManager.addDownloadInfo, which decides what is drawn.
     */
    private void addDownloadArea() {
        try {
            //构建六要素区域布局
            RelativeLayout.LayoutParams downloadParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int m = BYDisplay.dp2px(3);
            downloadParams.setMargins(m, m, BYDisplay.dp2px(38), m);
            downloadParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            AdDownloadConfig config = new AdDownloadConfig();
            config.container = adContainer;
            config.layoutParams = downloadParams;
            config.clickCallback = new BYAbsCallBack<Integer>() {
                @Override
                public void invoke(Integer integer) {
                    Logger.debug(logPrefix + " 点击了下载六要素");
                }
            };
            config.touchListener = new AdTouchSource.TouchListener() {
                @Override
                public void onTouch(View v, MotionEvent event) {
                    try {
                        if (AdUtil.isButtonClickMode(adModel)) {//单独使用按钮触发的广告，不允许触发区域点击
                            Logger.debug(logPrefix + "区域点击时不支持触发《六要素》点击事件");
                            return;
                        }
                        // Area touches report fromAction 2 with area key 99, unlike the button
                        // (key 1) and the whole banner (key 2 or 3).
                        if (clickParams != null) {
                            clickParams.put("fromAction", 2);
                            clickParams.put("mercury_click_area_key", 99);//点击区域
                        }
                        if (dispatcher != null) {
                            dispatcher.handleClick(clickParams, event, adModel, v, listener);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            };
            AdClickManager.addDownloadInfo(adModel, config);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 根据容器宽高与广告图片宽高比判断广告图片展示模式
     */
    private void calcRenderMode() {
        // Square material always gets mode 5. Otherwise the ratio difference from
        // AdHelper.calcRatioDiff against the display box picks the mode: -99 gives -1, above 0.2
        // gives 3, below -0.2 gives 2, and anything in between gives 1. For example, 0.35 gives
        // mode 3, which resizeMaterialLayout draws at full box height with a scaled width.
        try {
            if (AdHelper.isSquareMaterial(adModel)) {
                adModel.renderMode = 5;
                Logger.debug(logPrefix + " calRenderMode 1:1 RENDER_MODE_SMALL_C");
                return;
            }
            int showPxW = calcShowWidth();
            int showPxH = calcShowHeight();
            float res = AdHelper.calcRatioDiff(adModel, showPxW, showPxH);
            // -99 is the failure value returned by calcRatioDiff; mode -1 is not adaptive, so no
            // background is loaded and the image fills the box.
            if (res == -99) {//异常情况
                adModel.renderMode = -1;
            } else if (res > 0.2f) {
                adModel.renderMode = 3;
            } else if (res < -0.2f) {
                adModel.renderMode = 2;
            } else {
                adModel.renderMode = 1;
            }
            Logger.debug(logPrefix + " calRenderMode result : " + adModel.renderMode);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 是否为自适应构图模式（含 1:1 构图）
     */
    private boolean isAdapterRenderMode() {
        // Modes 2, 3 and 5 count as adaptive and get a background image; 1 and -1 do not. A null
        // adModel throws inside the try, so the method returns false.
        boolean result = false;
        try {
            int renderMode = adModel.renderMode;
            if (renderMode == 5) {
                return true;
            }
            if (renderMode == 2 || renderMode == 3) {
                result = true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        Logger.debug(logPrefix + "isAdapterRenderMode :" + result);
        return result;
    }

    /**
     * Links the banner to the dispatcher, makes the whole banner clickable unless the ad is in
     * button-click mode, and installs the visibility callback that drives late sizing and timed
     * refresh.
     */
    private void initAdEvent() {

        try {
            if (dispatcher != null) {
                dispatcher.bindAdView(bannerAd);
            }

            boolean isButtonClickMode = AdUtil.isButtonClickMode(adModel);
            Logger.debug(logPrefix + "initAdEvent ,isButtonClickMode = " + isButtonClickMode);
            if (!isButtonClickMode) {
                bannerAd.setClickable(true);
                bannerAd.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (!adShown) {//广告未显示
                            Logger.warn(logPrefix + "广告未曝光，不可触发点击");
                            return false;
                        }
                        // Whole-banner clicks report fromAction 0 and area key 3 for
                        // full-area-click ads, 2 otherwise.
                        if (clickParams != null) {
                            clickParams.put("fromAction", 0);
                            clickParams.put("mercury_click_area_key", AdUtil.isFullAreaClick(adModel) ? 3 : 2);//点击区域
                        }
                        if (dispatcher != null) {
                            dispatcher.handleClick(clickParams, event, adModel, v, listener);
                        }
                        return false;
                    }
                });
            }


            // On every visibility change: the paused state follows visibility while the ad is
            // alive and loaded. A visible banner retries root width measurement and, if rendering
            // happened while detached, computes the render mode now. It also asks for a refresh,
            // which scheduleRefresh ignores when one is already pending.
            new BYViewUtil().onVisibilityChange(bannerAd, new BYViewUtil.VisChangeListener() {
                @Override
                public void onChange(View v, boolean isVisible) {
                    try {
                        if (!destroyed && adModel != null) {
                            Logger.debug(logPrefix + "onVisibilityChange ,isVisible = " + isVisible);
                            activityShowing = isVisible;
                        }
                        if (isVisible) {
                            updateRootSize();
                        }
                        if (isVisible && containerDetached) {//之前可能是异常路径所致，尝试重新计算
                            Logger.debug(logPrefix + "onVisibilityChange try calRenderMode again");
                            calcRenderMode();
                            containerDetached = false;
                        }
                        //可见状态时开启定时刷新
                        if (isVisible) {
                            scheduleRefresh();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The listener is created only once and only reacts to events for activity. Pause and
     * resume toggle activityShowing, and destroying the host activity destroys this view.
     */
    private void registerActivityCallbacks() {
        try {
            if (lifecycleListener == null) {
                lifecycleListener = new ActivityLifecycleListener() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        super.onActivityCreated(activity, savedInstanceState);
                        if (activity == BannerAdView.this.activity) {
                            activityShowing = true;
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        super.onActivityDestroyed(activity);
                        if (activity == BannerAdView.this.activity) {
                            BannerAdView.this.destroy();
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        super.onActivityPaused(activity);
                        if (activity == BannerAdView.this.activity) {
                            activityShowing = false;
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        super.onActivityResumed(activity);
                        if (activity == BannerAdView.this.activity) {
                            activityShowing = true;
                        }
                    }
                };
            }
            Application application;
            // Unregistering before registering keeps repeated calls from adding the same callbacks
            // twice; nothing is registered when no Application can be found from activity.
            if ((application = AdUtil.getApplication(activity)) != null) {
                application.unregisterActivityLifecycleCallbacks(lifecycleListener);
                application.registerActivityLifecycleCallbacks(lifecycleListener);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * Returns false after reporting error 321 when inflation yields null, or 316 when anything
     * throws; renderAd stops on false.
     */
    private boolean prepareAdapterView() {
        try {
            adapterView = AdHelper.inflateAdapterView(this);
            if (adapterView == null) {
                onAdError(new ADError(321, "自构图布局为空"));
                return false;
            }
            adContainer = adapterView.findViewById(R.id.rl_adapter_parent);
            // A transparent container lets the background image and banner show through behind the
            // material.
            adContainer.setBackgroundColor(Color.TRANSPARENT);

            return true;
        } catch (Throwable t) {
            t.printStackTrace();
            onAdError(new ADError(316, "preparedAdapterView 异常"));
            return false;
        }
    }

    /**
     * Synchronized with bgRendered so the two calls, one from renderImageAd and one from
     * onImageLoaded, load the background at most once. The later call also covers a render mode
     * that only became adaptive after a late visible callback.
     */
    private synchronized void renderAdapterBg() {
        try {
            Logger.debug(logPrefix + "renderAdapterBG，start  ");
            if (!isAdapterRenderMode()) {
                Logger.debug(logPrefix + "renderAdapterBG， not adapterRenderMode  ，skip  ");
                return;
            }
            if (bgRendered) {
                Logger.debug(logPrefix + "renderAdapterBG， repeat call，skip  ");
                return;
            }
            adapterBgImage = adapterView.findViewById(R.id.iv_adapter_bg);
            // Uses the same first image URL as the main material, built through AdImageUrlBuilder
            // with the current adLoader.
            String dynUrl = AdImageUrlBuilder.build(BYUtil.getCtx(), new AdImageSource(adModel.imageUrls.get(0), adLoader));
            NativeAdImageLoader.loadImage(BYUtil.getCtx(), dynUrl, adapterBgImage, null, adModel);
            bgRendered = true;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 加载广告主图，加载成功后进行展示，并渲染自适应构图背景
     */
    private void renderImageAd() {
        // Reports error 301 and stops when the first image URL is missing; otherwise performShow
        // only runs from the Glide success callback.
        try {

            if (adModel.imageUrls == null || adModel.imageUrls.size() == 0 || adModel.imageUrls.get(0) == null) {
                Logger.error(logPrefix + "广告图片内容不存在");
                onAdError(new ADError(301, "img ad is mull"));
                return;
            }

            adapterMaterialImage = adapterView.findViewById(R.id.iv_adapter_img);
            String dynUrl = AdImageUrlBuilder.build(getContext(), new AdImageSource(adModel.imageUrls.get(0), adLoader));

            BannerImageListener bannerImageListener = new BannerImageListener(listener) {
                @Override
                public boolean onImageLoaded(Drawable drawable) {
                    // Showing is tied to a loaded image: exposure, sizing and the animation start
                    // only once the material drawable is available.
                    performShow();
                    renderAdapterBg();
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    try {
                        String detailMsg = e == null ? "" : e.getMessage();
                        ADError adError = new ADError(301, "glide err , detail :" + detailMsg);
                        isRendering = false;
                        onAdError(adError);
                        // On a load failure the error is reported and bannerAd is emptied, so no
                        // blank adapter layout remains in the host.
                        ViewGroup group = BannerAdView.this.bannerAd;
                        if (group != null) {
                            group.removeAllViews();//清理废弃视图
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    return super.onLoadFailed(e, model, target, isFirstResource);
                }
            };
            Glide.with(BYUtil.getCtx())
                    .load(dynUrl)
                    .listener(bannerImageListener)
                    .into(adapterMaterialImage);

            // First background attempt runs right away, alongside the main image load; it is a
            // no-op when the mode is not adaptive yet.
            renderAdapterBg();
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * Order matters: prepareShow and AdDispatcher.checkAd (code 4) come first, then the layout
     * is inflated and attached, the render mode is computed if attached, events are bound, and the
     * image load starts last.
     */
    private void renderAd() {
        try {
            prepareShow();
            int code = 4;
            ADError adError = AdDispatcher.checkAd(this, adModel, code);
            if (adError != null) {
                onAdError(adError);
                return;
            }
            //3 加载自构图布局
            if (!prepareAdapterView()) return;

            if (bannerAd != null) {
                // Clears the previous ad's views, for example after a refresh, and detaches
                // adapterView from any old parent, because Android's addView throws when the child
                // already has a parent.
                bannerAd.removeAllViews();
                AdUtil.removeFromParent(adapterView);
                bannerAd.addView(adapterView);
                if (bannerAd.getParent() == null) {//bannerAd 尚未添加到父容器
                    containerDetached = true;
                }
            }

            // Without a parent the width source may not be measurable yet, so mode calculation
            // waits for the visibility callback.
            if (!containerDetached) {
                //4、可见状态下尝试计算渲染模式
                calcRenderMode();
            }
            //5 绑定广告事件
            initAdEvent();
            //构建广告卡片
            renderImageAd();
            // Set once the load has started, so a second show() is rejected even before the image
            // arrives.
            isRendering = true;
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                // Any unexpected throw is reported as error 316 with the formatted throwable, and
                // the half-built views are removed.
                onAdError(new ADError(316, "try catch Throwable:" + ErrorFormatter.format(t)));
                if (bannerAd != null) {
                    bannerAd.removeAllViews();//清理废弃视图
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Every error path goes through here: the load is finished first, then the error goes to the
     * listener through AdDispatcher.reportError.
     */
    private void onAdError(ADError adError) {
        try {
            resetState();
            AdDispatcher.notifyError(this, listener, adError);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Runs after the material image loads. A destroyed host activity gives error 314 and nothing
     * is shown. Otherwise refresh scheduling, exposure reporting, sizing, decoration, download
     * area, button, close view and animation run in that order, and adShown is set last.
     */
    private void performShow() {
        try {
            if (AdUtil.isActivityDestroyed(activity)) {
                String msg = "resourceLoaded 检测到activity已被销毁，跳过展示。";
                Logger.warn(msg);
                onAdError(new ADError(314, msg));
                return;
            }
            // Starting the refresh timer here makes the interval count from exposure rather than
            // from the request.
            scheduleRefresh();

            isRendering = true;
            if (dispatcher != null) {
                dispatcher.notifyExpose(this, adModel, listener, null);
            }

            resizeMaterialLayout();
            decorateAdContainer(adContainer);
            //追加下载中心区域
            addDownloadArea();
            addActionButton();

            if (dispatcher != null) {
                // The close view tells the listener onADClosed before destroy, because destroy
                // sets the listener to null.
                dispatcher.addCloseButton(adContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onADClosed();
                        }
                        destroy();
                    }
                }, 1);
            }

            // Picks a random animation index in 0 to length−1; if SecureRandom cannot be created,
            // index 1 is used instead.
            int length = Techniques.values().length;
            int randomPos;
            try {
                SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
                randomPos = sr.nextInt(length);
            } catch (Throwable t) {
                t.printStackTrace();
                randomPos = 1;
            }
            Logger.verbose("[randomAnim] randomPos = " + randomPos);
            //调用曝光时，添加动画效果
            animatorHandle = YoYo.with(Techniques.values()[randomPos]).duration(700L).playOn(adContainer);
            adShown = true;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Synchronized; it returns early for serverBidding, a non-positive interval, a destroyed view
     * or an already pending post. Otherwise it posts a reload to the main looper after
     * refreshInterval seconds, for example 30 seconds gives a 30000 ms delay.
     */
    private synchronized void scheduleRefresh() {
        try {
            if (serverBidding) {
                Logger.warn(logPrefix + "serverBidding 模式下，banner禁用自动刷新");
                return;
            }
            if (refreshInterval <= 0) {
                Logger.warn(logPrefix + "未设置定时刷新");
                return;
            }
            if (destroyed) {
                Logger.warn(logPrefix + "广告已销毁，不执行定时刷新");
                return;
            }
            if (refreshScheduled) {
                Logger.warn(logPrefix + "刷新已执行，不再重复执行");
                return;
            }
            BannerAdView self = this;
            Logger.info(logPrefix + "定时刷新生效，刷新时间间隔为：" + refreshInterval + "秒");
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Resets per-ad state and builds a new AdDispatcher before loading, so the
                        // next ad starts clean; the report is reset only while the page is
                        // showing.
                        refreshScheduled = false;
                        bgRendered = false;
                        dispatcher = new AdDispatcher(self.getContext(), self);
                        resetLoad();
                        if (activityShowing) {
                            getReportModel().reset();
                            getReportModel().adSlotId = adSlotId;
                            getReportModel().unitId = adSlotId;
                            getReportModel().startTime = System.currentTimeMillis();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    try {
                        // adShown and isRendering are cleared only while the page is showing, so
                        // show() keeps rejecting in the background, where requestAd also skips the
                        // request.
                        loadAD();
                        if (activityShowing) {
                            adShown = false;
                            isRendering = false;
                        }
                        if (animatorHandle != null) {//释放可能存在的动画资源
                            animatorHandle.stop();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }, refreshInterval * 1000L);
            // Set after posting, so later calls from visibility changes or the config response do
            // nothing until the post runs.
            refreshScheduled = true;
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * Measures once: after rootWidth is positive it returns at once. If the parent has no width
     * yet, rootWidth stays 0 and the next visible callback tries again. Example: a 1080px parent
     * with 24px left and right padding gives 1032.
     */
    private void updateRootSize() {
        try {
            Logger.debug(logPrefix + "【updateRootSize】 start ，  rootW =" + rootWidth);
            if (rootWidth > 0) {
                return;
            }
            int pl, pr;
            View parentView = (View) bannerAd.getParent();
            if (parentView != null) {
                if (parentView.getWidth() <= 0) {
                    Logger.debug(logPrefix + "【updateRootSize】未获取到容器宽度 ");
                    return;
                }
                rootWidth = parentView.getWidth();
                Logger.debug(logPrefix + "【updateRootSize】使用父容器宽度 ， rootW = " + rootWidth);

                pl = parentView.getPaddingLeft();
                pr = parentView.getPaddingRight();

                Logger.debug(logPrefix + "【updateRootSize】容器宽度padding值, pl = " + pl + " , pr = " + pr);
                if (pl > 0) {
                    rootWidth -= pl;
                }
                if (pr > 0) {
                    rootWidth -= pr;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }


    }

    /**
     * Width priority: developer ADSize in dp converted to px, then the measured root width, then
     * the screen width as the last fallback.
     */
    private int calcShowWidth() {
        int showPxW = 0;
        try {
            if (adSize != null && adSize.getWidth() > 0) {
                showPxW = BYDisplay.dp2px(adSize.getWidth());
                BYLog.dev(logPrefix + "使用开发者设置的宽度");
            } else if (rootWidth > 0) {//优先使用展示容器宽
                showPxW = rootWidth;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            if (showPxW <= 0) {
                showPxW = BYDisplay.getScreenWPx();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        BYLog.dev(logPrefix + " getShowPxW : " + showPxW);
        return showPxW;
    }

    /**
     * Height priority: developer ADSize, then adModel.adHeight, both in dp converted to px, else
     * 15% of screen height; for example a 2400px screen gives 360.
     */
    private int calcShowHeight() {
        int showPxH = 0;
        try {
            if (adSize != null && adSize.getHeight() > 0) {
                showPxH = BYDisplay.dp2px(adSize.getHeight());
                BYLog.dev(logPrefix + "使用开发者设置的高度");
            } else if (adModel != null && adModel.adHeight > 0) {
                Logger.info(logPrefix + "使用后台下发得的高度");
                showPxH = BYDisplay.dp2px(adModel.adHeight);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            if (showPxH <= 0) {//无宽高时按15%处理
                showPxH = (int) (BYDisplay.getScreenHPx() * 0.15);
                BYLog.dev(logPrefix + "使用打底的高度");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        BYLog.dev(logPrefix + " getShowPxH : " + showPxH);
        return showPxH;
    }

    /**
     * 重置素材布局容器
     */
    private void resizeMaterialLayout() {
        // Sizes the material image from the render mode and the display box, then forces the
        // container to the box size. Example with a 1080×360 box and a 600×500 material (ratio
        // 1.2): mode 3 gives 432×360, mode 2 gives 1080×900, mode 5 gives 216 high (60% of the
        // smaller side) by 259 wide with 6dp padding and a border, and any other mode fills
        // 1080×360 aligned to the top.
        try {
            int materialW, materialH;
            int rootW = calcShowWidth();
            int rootH = calcShowHeight();
            int alignRule = RelativeLayout.CENTER_IN_PARENT;
            boolean requireBorderBg = false;

            int imgPadding = 0;
            try {
                // A zero material height would divide by zero in the ratio, so the image then just
                // fills the box.
                if (adModel != null && adModel.materialHeight > 0) {
                    float adWHR = ((float) adModel.materialWidth) / adModel.materialHeight;
                    switch (adModel.renderMode) {
                        case 3:
                            Logger.debug(logPrefix + "自适应构图-l");
                            materialW = (int) (adWHR * rootH);
                            materialH = rootH;
                            break;
                        case 2:
                            Logger.debug(logPrefix + "   自适应构图-p");
                            materialW = rootW;
                            materialH = (int) (rootW / adWHR);
                            break;
                        case 5:
                            Logger.debug(logPrefix + "   1：1 构图");
                            materialH = Math.min(rootW, rootH) * 60 / 100;
                            materialW = (int) (materialH * adWHR);
                            requireBorderBg = true;
                            try {
                                imgPadding = BYDisplay.dp2px(6);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                            break;
                        default:
                            alignRule = RelativeLayout.ALIGN_PARENT_TOP;
                            materialW = rootW;
                            materialH = rootH;
                            break;
                    }
                } else {
                    alignRule = RelativeLayout.ALIGN_PARENT_TOP;
                    materialW = rootW;
                    materialH = rootH;
                }
            } catch (Throwable t) {
                alignRule = RelativeLayout.ALIGN_PARENT_TOP;
                materialH = rootH;
                materialW = rootW;
                t.printStackTrace();
            }
            Logger.debug(logPrefix + " resizeMaterialLayout ,rootW = " + rootW + "， rootH = " + rootH + " , materialW = " + materialW + " , materialH = " + materialH);

            View img = adapterMaterialImage;
            try {
                // The old params are copied as the base so other attributes are kept, while size,
                // margins and the alignment rule are replaced.
                ViewGroup.MarginLayoutParams oriLayoutParams = new ViewGroup.MarginLayoutParams(img.getLayoutParams());//旧布局参数，作为新布局宽高修改的依据
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(oriLayoutParams);
                layoutParams.width = materialW;
                layoutParams.height = materialH;
                layoutParams.setMargins(0, 0, 0, 0);
                layoutParams.addRule(alignRule);
                img.setLayoutParams(layoutParams);
                img.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
                if (requireBorderBg) {
                    img.setBackgroundResource(R.drawable.ltmb_ad_by_rectangle_small_c);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            AdUtil.resizeView(adContainer, rootW, rootH, true);//需要调整容器尺寸
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Only the first call does the work. updateActivity runs before registerActivityCallbacks
     * because the registration finds the Application through activity, and the listener
     * compares events against it.
     */
    public void onMeasure(int w, int h) {

        Logger.debug(logPrefix + "onMeasureCall ： width = " + w + " ， height = " + h);
        if (initialized) {
            return;
        }

        init();

        updateActivity();
        registerActivityCallbacks();

        initialized = true;
    }

    /**
     * Takes the activity from bannerAd's current parent and pushes it to the dispatcher; if none
     * is found, the previous activity is kept.
     */
    public void updateActivity() {
        //刷新下activity实例
        try {
            View adViewParent = (View) bannerAd.getParent();
            Logger.debug(logPrefix + "updateActivity , oriActivity = " + activity + " , adViewParent = " + adViewParent);
            Activity activity;
            if ((activity = AdUtil.getActivity(adViewParent)) != null) {
                this.activity = activity;
                if (dispatcher != null) {
                    dispatcher.setActivity(activity);
                }
                Logger.debug(logPrefix + "updateActivity , result = " + activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestAd(int count) {
        try {
            Logger.info(logPrefix + "isActivityShowing = " + activityShowing);
            if (activityShowing) {
                super.requestAd(count);
            } else {
                Logger.info(logPrefix + "页面后台运行中，不再请求广告");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    @Override
    public void onAdFailed(ADError adError) {
        if (dispatcher != null) {
            AdDispatcher.notifyError(adError, listener);
        }
    }

    @Override
    public void loadAd(AdModel ad) {
        try {
            AdCacheManager.cache(ad);
            if (ad.needPreload && !refreshing) {
                adLoader = new AdLoader(this, ad, new BYAbsCallBack<Integer>() {
                    @Override
                    public void invoke(Integer integer) {
                    }
                });
                adLoader.start();
            }

            AdHelper.processImageSize(getContext(), adModel);//图片尺寸处理

            BYThreadUtil.switchMainThread(new BYBaseCallBack() {
                @Override
                public void call() {
                    adShown = false;
                    isRendering = false;
                    if (listener != null) {
                        listener.onADReceived();
                    }

                    if (refreshing) {//刷新模式，直接进行广告展示渲染控制
                        renderAd();
                    }
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * Rejects a destroyed view (314), an active render (313) or an ad already shown (313).
     * Otherwise it goes through prepareShow and AdHelper.awaitResource with 1500L, then renders on
     * the main thread.
     */
    public void show() {
        try {

            if (destroyed) {
                AdUtil.showTip("当前广告已被销毁，无法展示。");
                Logger.error("当前广告已被销毁，无法展示。");
                onAdError(new ADError(314, "当前广告已被销毁，无法展示。"));
                return;
            }

            if (isRendering) {
                Logger.error("当前广告正在展示中，无法重复展示");
                onAdError(new ADError(313, "当前广告正在展示中，无法重复展示"));
                return;
            }

            if (adShown) {
                Logger.error("同一条广告不允许多次展示，请再次拉取后展示");
                onAdError(new ADError(313, "同一条广告不允许多次展示，请再次拉取后展示"));
                return;
            }

            prepareShow();
            runWhenReady(new BYBaseCallBack() {
                @Override
                public void call() {
                    AdHelper.awaitResource(adModel, 1500L, new BYBaseCallBack() {
                        @Override
                        public void call() {
                            BYThreadUtil.switchMainThread(new BYBaseCallBack() {
                                @Override
                                public void call() {
                                    renderAd();
                                }
                            });
                        }
                    });
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Refresh mode makes loadAd render each new ad directly instead of waiting for show().
     */
    public void startRefresh() {
        refreshing = true;
        loadAD();
        requestRefreshInterval();
    }

    /**
     * Leaving refresh mode still reloads, but the next ad only triggers onADReceived and waits for
     * an explicit show().
     */
    public void stopRefresh() {
        refreshing = false;
        loadAD();
        requestRefreshInterval();
    }

    /**
     * Fetches the server interval only while refreshInterval is still -99. A missing
     * banner_refresh_interval reads as -1 and is ignored, while values of 0 or more are stored as
     * given. If the ad is already shown, a refresh is scheduled now, since performShow's earlier
     * attempt may have returned without an interval. A failed request leaves -99, so a later call
     * tries again.
     */
    public void requestRefreshInterval() {
        if (refreshInterval != -99) {
            Logger.info(logPrefix + " 已设置过刷新时间：" + refreshInterval);
            return;
        }
        AdRequester.requestConfig(adSlotId, new BYReqCallBack() {

            @Override
            public void onSuccess(String rsp) {
                try {
                    JSONObject ro = new JSONObject(rsp);
                    int interval = ro.optInt("banner_refresh_interval", -1);
                    Logger.debug(logPrefix + " 收到了接口返回的刷新配置：" + interval + " ， hasADShown = " + adShown);
                    if (interval >= 0) {
                        refreshInterval = interval;
                    }
                    if (adShown) {
                        scheduleRefresh();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Drops the listener, the container's views, the lifecycle owner and the animation, and
     * unregisters the lifecycle callbacks. super.destroy runs in finally, so the base cleanup
     * happens even when a step throws.
     */
    @Override
    public void destroy() {

        try {
            if (listener != null) {
                listener = null;
            }

            if (bannerAd != null) {
                bannerAd.removeAllViews();
                bannerAd = null;
            }

            if (rootLayout != null) {
                rootLayout = null;
            }
            if (lifecycleListener != null) {
                lifecycleListener.target = null;
            }

            if (animatorHandle != null) {
                animatorHandle.stop();
            }

            Application application;
            if ((application = AdUtil.getApplication(activity)) != null) {
                application.unregisterActivityLifecycleCallbacks(lifecycleListener);
            }

            if (lifecycleListener != null) {
                lifecycleListener.target = null;
            }

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            super.destroy();
        }

    }


}
