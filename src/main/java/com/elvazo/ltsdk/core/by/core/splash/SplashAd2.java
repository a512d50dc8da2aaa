/*
 * Shows a full-screen splash ad inside a host ViewGroup. loadAD waits briefly for OAID and then
 * requests the ad, and loadAd stores the AdModel and reports success. showAd or show then run
 * prepareShowSplash and initCheck, which builds rootLayout on the main thread, followed by
 * showInMainThread, which calls startShow once the container has a real size. startShow inflates
 * the self-composed layout, picks a render mode by comparing the container's aspect ratio with the
 * material's, loads the image or video, and adds the skip button, interaction widgets and download
 * info. Three java.util.Timer tasks only post messages 1, 2 and 3 to a main-looper Handler, which
 * counts down the skip seconds, enforces the render timeout and waits for a landing-page jump. The
 * flags startShowCalled, rendering, containerShown, closed and destroyed make showing and closing
 * one-shot, and both closeAd and notifyRenderFail end in destroy, which cancels every timer and
 * drops view and listener references.
 */
package com.elvazo.ltsdk.core.by.core.splash;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Property;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.elvazo.ltsdk.core.by.R;
import com.elvazo.ltsdk.core.by.activity.DownloadTransitionActivity;
import com.elvazo.ltsdk.core.by.activity.TextInfActivity;
import com.elvazo.ltsdk.core.by.activity.WebViewActivity;
import com.elvazo.ltsdk.core.by.basic.device.BYDisplay;
import com.elvazo.ltsdk.core.by.basic.itf.BYAbsCallBack;
import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.basic.util.BYStringUtil;
import com.elvazo.ltsdk.core.by.basic.util.BYThreadPoolUtil;
import com.elvazo.ltsdk.core.by.basic.util.BYThreadUtil;
import com.elvazo.ltsdk.core.by.basic.util.BYUtil;
import com.elvazo.ltsdk.core.by.basic.widget.BYScheduleTimer;
import com.elvazo.ltsdk.core.by.core.AdBaseView;
import com.elvazo.ltsdk.core.by.core.AdDispatcher;
import com.elvazo.ltsdk.core.by.core.AdHelper;
import com.elvazo.ltsdk.core.by.core.AdLoader;
import com.elvazo.ltsdk.core.by.core.ClickAssistant;
import com.elvazo.ltsdk.core.by.core.config.ADMaterialType;
import com.elvazo.ltsdk.core.by.core.config.ActivityLifecycleListener;
import com.elvazo.ltsdk.core.by.core.config.BannerImageListener;
import com.elvazo.ltsdk.core.by.core.config.SdkRuntime;
import com.elvazo.ltsdk.core.by.core.letter.itf.LTAdSDKRenderListener;
import com.elvazo.ltsdk.core.by.core.letter.itf.LTAdSDKRequestListener;
import com.elvazo.ltsdk.core.by.core.model.AdDownloadConfig;
import com.elvazo.ltsdk.core.by.core.model.AdImageSource;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.core.model.AdSlotType;
import com.elvazo.ltsdk.core.by.core.model.PendingDialog;
import com.elvazo.ltsdk.core.by.core.model.RenderTrace;
import com.elvazo.ltsdk.core.by.core.nativ.NativeAdImageLoader;
import com.elvazo.ltsdk.core.by.core.widget.AdTouchSource;
import com.elvazo.ltsdk.core.by.core.widget.RoundConorImageView;
import com.elvazo.ltsdk.core.by.core.widget.VideoPlayerCallback;
import com.elvazo.ltsdk.core.by.downloads.AdClickManager;
import com.elvazo.ltsdk.core.by.listener.VideoProgressListener;
import com.elvazo.ltsdk.core.by.thirdParty.error.ErrorFormatter;
import com.elvazo.ltsdk.core.by.thirdParty.glide.Glide;
import com.elvazo.ltsdk.core.by.thirdParty.glide.RequestBuilder;
import com.elvazo.ltsdk.core.by.thirdParty.glide.load.DataSource;
import com.elvazo.ltsdk.core.by.thirdParty.glide.load.engine.GlideException;
import com.elvazo.ltsdk.core.by.thirdParty.glide.request.RequestListener;
import com.elvazo.ltsdk.core.by.thirdParty.glide.request.RequestOptions;
import com.elvazo.ltsdk.core.by.thirdParty.glide.request.target.Target;
import com.elvazo.ltsdk.core.by.thirdParty.jzvideo.Jzvd;
import com.elvazo.ltsdk.core.by.thirdParty.jzvideo.MyVideoPlayer;
import com.elvazo.ltsdk.core.by.thirdParty.videocache.HttpProxyCacheServer;
import com.elvazo.ltsdk.core.by.util.ADError;
import com.elvazo.ltsdk.core.by.util.AdCacheManager;
import com.elvazo.ltsdk.core.by.util.AdImageUrlBuilder;
import com.elvazo.ltsdk.core.by.util.AdUtil;
import com.elvazo.ltsdk.core.by.util.InteractionHelper;
import com.elvazo.ltsdk.core.by.util.Logger;
import com.elvazo.ltsdk.core.by.util.MotionInteractionHelper;
import com.elvazo.ltsdk.core.by.util.TimeoutConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields such as adModel, dispatcher, activity, adRenderer, clickParams, lifecycleListener,
 * screenWidth and realScreenHeight are not declared here and are inherited. Most methods wrap
 * their body in try/catch(Throwable) and only print the stack trace, so a failing step leaves the
 * ad in whatever state it had reached instead of throwing to the caller.
 */
public class SplashAd2 extends AdBaseView implements LTAdSplashEvent {
    /**
     * 发生 onTouch 事件监听
     */
    private View.OnTouchListener touchListener;
    /**
     * Inflated by AdHelper.inflateAdapterView in startShow. Every material, title, logo and
     * background view below is looked up from it by id, so the render methods depend on startShow
     * having run first.
     */
    View adapterView;
    /**
     * Resized in place of picView when AdUtil.isMaterialContainerStyle reports the container style
     * or when render mode 5 is in use.
     */
    RelativeLayout materialContainer;
    RoundConorImageView logoView;
    /**
     * Target for the blurred backdrop or the video's first frame. VideoFirstFrameTask reads it
     * back on the main thread and skips drawing once releaseViews has nulled it.
     */
    RoundConorImageView bgView;
    RoundConorImageView picView;
    /**
     * Host container supplied through setAdContainer, loadAdAndShow or showAd. rootLayout and the
     * optional foreground cover are added to it, and once it is laid out its width and height
     * define the usable show area in getRealShowPxW and getRealShowPxH.
     */
    private ViewGroup adContainer;
    /**
     * 跳过按钮
     */
    private TextView skipView;
    TextView titleView;
    /**
     * 启动图布局
     */
    private RelativeLayout rootLayout;
    TextView detailView;
    /**
     * 自构图布局中的广告素材容器
     */
    private RelativeLayout adViewContainer;
    LinearLayout headContainer;
    private RelativeLayout foregroundContainer;
    LinearLayout bottomContainer;
    private MyVideoPlayer videoPlayer;
    RelativeLayout dlLayout;
    LTAdSplashRequestListener requestListener;
    /**
     * 定时器：倒计时，1000ms/次
     * 计时完成后去关闭广告
     */
    private Timer adTimer;
    /**
     * 定时器：渲染超时计时，100ms/次
     */
    private Timer layoutTimer;
    /**
     * 定时器：开屏页落地页跳转计时。50ms/次。
     */
    private Timer jumpTimer;
    /**
     * Each scheduling method puts a fresh TimerTask in these fields. The cancel methods cancel and
     * null both the Timer and the task, so later cancel calls do nothing.
     */
    private TimerTask adTimerTask;
    private TimerTask layoutTimerTask;
    private TimerTask jumpTimerTask;
    /**
     * Copied from adData in showAd and set to null right after onSkip or onCountDown fires, so the
     * host sees at most one of those two callbacks from this instance.
     */
    LTAdSplashRenderListener renderListener;
    private Drawable foregroundDrawable;
    /**
     * 是否使用了自定义跳过按钮
     */
    boolean usesCustomSkipView;
    /**
     * Set when the jump timer starts; it is only used to log how long the landing page took to
     * appear.
     */
    private long jumpStartTime;
    /**
     * Set at the start of show(); logRenderCost and the backdrop callback subtract it to log the
     * elapsed render time.
     */
    private long renderStartTime;
    /**
     * 跳过按钮区域点击事件监听
     */
    private View.OnClickListener skipClickListener;
    /**
     * 渲染超时时间，默认6s
     */
    private int renderTimeoutMs = 6000;
    /**
     * 渲染剩余等待时间
     */
    private int renderWaitMs = 6*1000;
    /**
     * 落地页跳转等待时间
     */
    private int jumpWaitMilSec = 3*1000;

    /**
     * Replaced by adModel.skipText when that is non-empty. It is passed to String.format with the
     * remaining seconds as its only argument to build the default skip button label.
     */
    private String skipText = "";
    /**
     * Logo 自定义布局文件
     */
    private int logoLayoutRes = 0;
    /**
     * Logo 自定义布局-View
     */
    private View logoLayoutView = null;
    /**
     * 当前手机是否存在刘海屏
     */
    boolean hasNotch = false;
    /**
     * 是否设置状态栏、导航栏 沉浸
     */
    boolean extendStatusAndNavi = false;
    /**
     * 通过屏幕高宽比 大于等于1.79来作为刘海全面屏手机判断
     */
    private boolean hasNotchFullscreen = false;
    /**
     * 开屏展示是否处于跳转中
     * true:开屏页不允许关闭
     * false:开屏页允许关闭
     */
    private boolean jumping = false;
    /**
     * When true (the default), startJumpCounting returns before starting the jump timer, so a
     * click does not hold the splash open. setAllowJump(false) turns the wait on.
     */
    private boolean allowJump = true;
    /**
     * 所属页面已销毁，需要释放页面相关组件
     */
    private boolean forceClose = false;
    /**
     * 上次回调的 剩余时间
     */
    private long lastTickTime = -1L;
    /**
     * 是否点击了跳过按钮
     */
    boolean skipped = false;
    /**
     * 广告是否已经关闭
     */
    boolean closed = false;

    /**
     * Runs on the main looper because uiHandler is built with it, so ticks from timer threads
     * become UI-thread work. Message 1 is the skip countdown, 2 the render timeout and 3 the
     * landing-page jump wait. Any exception is logged and the message is still reported as
     * handled.
     */
    private final Handler.Callback uiCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // One tick per second from startCountdown. Example: starting at 5, the first
                    // tick leaves 4 and reports 4000 ms. The fifth tick reaches 0, reports 0,
                    // reports finish to the dispatcher and closes unless a jump is in progress.
                    // Counts below 0 report 0 because remainTime is clamped.
                    case 1: {
                        // 步长 1s
                        skipCountdownSec -= 1;
                        int remainTime = skipCountdownSec * 1000;
                        TextView skipView = getSkipView();
                        if (splashListener != null) {
                            splashListener.onADTick(remainTime >= 0 ? remainTime : 0);
                            // The SDK's skip listener is reapplied to a host-supplied skip view on
                            // every tick. Its text is left to the host, which learns the remaining
                            // time from onADTick.
                            if (usesCustomSkipView && skipView != null) {
                                skipView.setOnClickListener(skipClickListener);
                            }
                        }
                        if (skipCountdownSec >= 0) {
                            if (!usesCustomSkipView && skipView != null) {
                                skipView.setText(String.format(skipText, skipCountdownSec));
                            }
                        }
                        if (skipCountdownSec > 0) {
                            return true;
                        }
                        // 倒计时结束
                        if (dispatcher != null) {
                            dispatcher.reportFinish(adModel, getShowInfo());
                        }
                        // The countdown timer keeps running, so each later tick (at -1, -2 and so
                        // on) reaches this check again and closes as soon as jumping is false. The
                        // jump timer may close the ad first.
                        if (jumping) {
                            Logger.notice("[splash] 落地页跳转中，广告暂时无法关闭");
                            return true;
                        }
                        closeAd();
                        return true;
                    }
                    // Render timeout tick every 100 ms. onMaterialCommExpose cancels this timer
                    // once material is on screen, and notifyRenderFail ends in destroy, which
                    // cancels it as well.
                    case 2: {
                        renderWaitMs -= 100;
                        if (renderWaitMs <= 0) {
                            Logger.error("[splash] 开屏页面渲染超时（" + renderTimeoutMs / 1000 + "s），跳过展示");
                            notifyRenderFail(ADError.parseErr(302, "开屏素材渲染超时"));
                        }
                        return true;
                    }
                    // Jump wait tick every 50 ms from startJumpCounting. When linkStatus is 2 the
                    // wait stops and the countdown alone decides the close. When linkStatus is 0,
                    // the countdown is over and jumping has been cleared, the ad closes at once.
                    case 3: {
                        jumpWaitMilSec -= 50;
                        if (adModel == null) {
                            Logger.debug("[splash] 跳转计时器停止：mAdModel == null");
                            cancelJumpTimer();
                            return true;
                        }
                        Logger.debug("[splash] 跳转计时器工作中：linkStatus == " + adModel.linkStatus + " jumpWaitMilSec = " + jumpWaitMilSec + " waitSec = " + skipCountdownSec + " jumping = " + jumping);
                        // 跳转失败：暂停落地页跳转计时。
                        if (adModel.linkStatus == 2) {
                            Logger.notice("[splash] 落地页跳转失败");
                            jumping = false;
                            cancelJumpTimer();
                        }
                        // 已完成落地页跳转，且开屏读秒结束：立马关闭广告。
                        if (adModel.linkStatus == 0 && skipCountdownSec <= 0 && !jumping) {
                            Logger.success("[splash] 完成落地页跳转，且开屏读秒结束，关闭广告");
                            closeAd();
                        }
                        // 落地页跳转计时尚未结束
                        if (jumpWaitMilSec > 0) {
                            return true;
                        }
                        // 落地页跳转计时结束
                        jumping = false;
                        if (skipCountdownSec > 0 || adModel.linkStatus != 0) {
                            PendingDialog dialog = SdkRuntime.getInstance().pendingDialog;
                            if (dialog != null && dialog.hasClickCallDP) {
                                Logger.debug("[splash] jumping force true ,case hasClickCallDP");
                                jumping = true;
                                // An existing callback is left in place rather than overwritten,
                                // matching startJumpCounting.
                                if (SdkRuntime.getInstance().jumpFinishCall == null) {
                                    SdkRuntime.getInstance().jumpFinishCall = new BYBaseCallBack() {
                                        @Override
                                        public void call() {
                                            Logger.debug("[splash] jumpFinishCall ");
                                            jumping = false;
                                            SdkRuntime.getInstance().jumpFinishCall = null;
                                        }
                                    };
                                }
                            }
                            Logger.debug("[splash] 落地页跳转计时器停止，当前设定时间：3000ms");
                            cancelJumpTimer();
                            return true;
                        }
                        Logger.error("[splash] 落地页跳转超时（3000ms），且开屏页为读秒结束状态，sdk选择主动关闭广告展示");
                        closeAd();
                        return true;
                    }
                    default:
                        return true;
                }
            } catch (Throwable e) {
                Logger.warn("handler callback err");
                e.printStackTrace();
                return true;
            }
        }
    };

    /**
     * 交互组件是否已展示
     */
    boolean isShowedRenderView = false;
    /**
     * 是否已经展示过广告布局
     */
    private boolean containerShown = false;
    /**
     * 当前开屏页面被销毁
     */
    private boolean destroyed = false;
    /**
     * Set at the end of a successful startShow. A second show() while it is true only shows a tip
     * and reports no error.
     */
    private boolean rendering = false;
    /**
     * 是否在刘海区域展示
     */
    private boolean showInNotch = false;
    /**
     * 开屏倒计时秒数
     */
    private int skipCountdownSec = 5;
    /**
     * 广告请求超时时间
     */
    private int requestTimeoutMs = 5000;
    /**
     * logo区域 高度：px
     */
    private int logoHeight = 0;

    /**
     * One-shot guard for renderAdapterBackground.
     */
    boolean adapterBgSet = false;
    /**
     * True while a thumbnail or first-frame load is in flight, so renderVideoFirstFrame does not
     * start a second one.
     */
    boolean videoFrameLoading = false;
    /**
     * Set by finalGetVideoSize. It stops repeated size fetches, including the re-entry that would
     * follow when the fetched size still yields render mode -1.
     */
    boolean videoSizeFetched = false;
    /**
     * Guard in onMaterialReady, so exposure is reported once even when both the thumbnail and the
     * player's start call it.
     */
    boolean startedRender = false;
    /**
     * startShow() 是否已经被调用过，防止 onGlobalLayout / fallback 重复触发
     */
    boolean startShowCalled = false;
    /**
     * Bound to the main looper, so timer threads can post ticks that then change views on the UI
     * thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper(), uiCallback);
    private SplashADListener splashListener;
    /**
     * 自定义跳过按钮
     */
    TextView customSkipTextView;
    /**
     * Only the (Context, posId) constructor creates this. With the Activity constructor it stays
     * null, so buildMaterialInfo, setRenderStatus, getLTAdSplashData and the renderListener lookup
     * in showAd have no data to use.
     */
    SplashData adData;

    /**
     * Activity-based variant: takes the listener, the request timeout and an optional host skip
     * view up front, and leaves adData null.
     */
    public SplashAd2(Activity activity, String posId, TextView skipView, int timeout, SplashADListener splashListener) {
        super(activity, posId);
        initTimeoutConfig();
        try {
            this.splashListener = splashListener;
            this.activity = activity;
            requestTimeoutMs = timeout;
            customSkipTextView = skipView;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Context-based variant: creates the SplashData that loadAd later hands to onAdSuccess and
     * that showAd reads the render listener from.
     */
    public SplashAd2(Context context, String posId) {
        super(context, posId);
        initTimeoutConfig();
        adData = new SplashData();
    }

    /**
     * Adds an animated hand and track image as a swipe hint. Nothing is added when there is no
     * model, when a render view is already shown, for interactionType 3, or when the model is not
     * a swipe interaction.
     */
    private void addSwipeView() {
        try {
            if (adModel == null) {
                return;
            }
            if (isShowedRenderView) {
                return;
            }
            if (adModel.interactionType == 3) {
                return;
            }
            if (!adModel.isSwipeInteraction()) {
                return;
            }

            Context context = getContext();
            ImageView handView = new ImageView(context);
            Glide.with(context).load(Integer.valueOf(R.drawable.ltmb_ad_by_swipe_hand_new)).into(handView);

            int imgWidth = BYDisplay.dp2px(80);
            RelativeLayout.LayoutParams handParams = new RelativeLayout.LayoutParams(imgWidth, imgWidth);
            handParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            ImageView barView = new ImageView(context);
            Glide.with(context).load(Integer.valueOf(R.drawable.ltmb_ad_by_swipe_bar)).into(barView);

            int imageWidthParent = BYDisplay.dp2px(166);
            RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(imageWidthParent, imageWidthParent);
            barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            barParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // 组件底端与屏幕底端的间距
            int bottomMargin = BYDisplay.dp2px(100);
            // 图片2的 底边与手机底边的距离
            int barBottomMargin = BYDisplay.dp2px(90) + bottomMargin;
            // hand 底边与手机底边的距离
            int handBottomMargin = bottomMargin + BYDisplay.dp2px(30);

            // 左右 边距
            int leftMargin = BYDisplay.getScreenWPx() / 2 - BYDisplay.dp2px(14);
            int rightMargin = BYDisplay.dp2px(0);

            Property<View, Float> property = View.TRANSLATION_Y;
            // 移动距离
            float moveLength = BYDisplay.dp2px(130);
            // Horizontal offset used by directions 3 and 4 so the hand starts near the edge of the
            // rotated track. With the same 1080 px width and scale 3 it is 540 - 249 - 240 + 60 =
            // 111 px.
            int sideMargin = BYDisplay.getScreenWPx() / 2 - imageWidthParent / 2 - imgWidth + BYDisplay.dp2px(20);
            int alignRule;

            // Direction 1 moves the hand up (negative Y). Direction 2 starts it 170 dp higher and
            // moves it down with the track flipped. Direction 3 moves it left from the right side,
            // 4 moves it right with a mirrored hand, and any other value moves it down. Cases 3
            // and 4 lower the track to 55 dp above the base margin.
            switch (adModel.swipeDirection) {
                case 1: {
                    moveLength = -moveLength;
                    alignRule = RelativeLayout.ALIGN_PARENT_LEFT;
                }
                break;
                case 2: {
                    handBottomMargin += BYDisplay.dp2px(170);
                    barView.setRotation(180.0F);
                    alignRule = RelativeLayout.ALIGN_PARENT_LEFT;
                }
                break;
                case 3: {
                    property = View.TRANSLATION_X;
                    barBottomMargin = bottomMargin + BYDisplay.dp2px(55);
                    handBottomMargin = barBottomMargin + BYDisplay.dp2px(19);
                    moveLength = -moveLength;
                    barView.setRotation(270.0F);
                    alignRule = RelativeLayout.ALIGN_PARENT_RIGHT;
                    rightMargin = sideMargin;
                }
                break;
                case 4: {
                    property = View.TRANSLATION_X;
                    handView.setRotationY(180.0F);
                    barBottomMargin = bottomMargin + BYDisplay.dp2px(55);
                    handBottomMargin = barBottomMargin + BYDisplay.dp2px(19);
                    barView.setRotation(90.0F);
                    leftMargin = sideMargin;
                    alignRule = RelativeLayout.ALIGN_PARENT_LEFT;
                }
                break;
                default: {
                    alignRule = RelativeLayout.ALIGN_PARENT_LEFT;
                }
                break;
            }

            handParams.addRule(alignRule);
            handParams.setMargins(leftMargin, 0, rightMargin, handBottomMargin);

            barParams.setMargins(0, 0, 0, barBottomMargin);

            Logger.debug(logTag + "addSwipeView, moveLength = " + moveLength + ",  swipeDirection = " + adModel.swipeDirection + "，leftM = " + leftMargin + "，rightM = " + rightMargin);
            // Eight evenly spaced keyframes over 1700 ms give seven segments of about 243 ms each.
            // The first six advance linearly to moveLength and the last snaps back to 0 before the
            // animation restarts, endlessly.
            ObjectAnimator animator = ObjectAnimator.ofFloat(handView, property,
                    0.0F, 1.0F * moveLength / 6.0F, 2.0F * moveLength / 6.0F,
                    3.0F * moveLength / 6.0F, 4.0F * moveLength / 6.0F, 5.0F * moveLength / 6.0F,
                    moveLength, 0.0F);
            animator.setDuration(1700L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();

            // The track is added before the hand, so the hand is drawn on top of it.
            adViewContainer.addView(barView, barParams);
            adViewContainer.addView(handView, handParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from destroy on a forced close and when adViewContainer detaches from its window. It
     * frees the player, releases the renderer and unregisters the lifecycle listener, so the
     * Application stops calling back into this instance.
     */
    private void releaseVideoAndCallbacks() {
        try {
            if (videoPlayer != null) {
                videoPlayer.releasePlayer();
                videoPlayer = null;
            }
            if (adRenderer != null) {
                adRenderer.release();
            }
            Application mApplication = AdUtil.getApplication(activity);
            if (mApplication != null) {
                mApplication.unregisterActivityLifecycleCallbacks(lifecycleListener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告初始化时检測设备信息。
     */
    private void initDeviceAndLayout() {
        try {
            if (showInNotch) {
                com.elvazo.ltsdk.core.by.thirdParty.notch.b.a().b(activity);
            }
            // Example: 2340 / 1080 ≈ 2.17 sets the flag, while 1920 / 1080 ≈ 1.78 stays below
            // 1.79. The guard avoids dividing by a zero width.
            if (screenWidth != 0) {
                hasNotchFullscreen = (double) realScreenHeight / screenWidth >= 1.79;
            }

            Logger.debug(!AdUtil.isPortrait(activity) ? "" : "");
            // 返回值为 1792（256 + 512 + 1024），表示将App的内容延伸到状态栏/导航栏
            View contentView = activity.getWindow().getDecorView();
            int version = Build.VERSION.SDK_INT;
            // The flags are compared for equality, so a decor view carrying any extra flag
            // alongside these three is treated as not extended.
            if (contentView.getSystemUiVisibility() == (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) {
                Logger.debug("[splash] 当前App 设置了 将App的内容延伸到状态栏/导航栏");
                extendStatusAndNavi = true;
            } else {
                Logger.debug("[splash] 当前App 未设置 将App的内容延伸到状态栏/导航栏");
                extendStatusAndNavi = false;
            }

            // On Android P and later the notch result arrives through a callback, and resetHeight
            // runs there; older versions get the result synchronously. resetHeight adds to and
            // subtracts from realScreenHeight in place, so each extra call shifts the height
            // again.
            if (version >= Build.VERSION_CODES.P) {
                com.elvazo.ltsdk.core.by.thirdParty.notch.b.a().a(activity, new com.elvazo.ltsdk.core.by.thirdParty.notch.a_2.a_3() {
                    @Override
                    public void a(com.elvazo.ltsdk.core.by.thirdParty.notch.a_2.b notchScreenInfo) {
                        hasNotch = notchScreenInfo.a;
                        resetHeight();
                    }
                });
            } else {
                hasNotch = com.elvazo.ltsdk.core.by.thirdParty.notch.b.a().a(activity);
                resetHeight();
            }

            if (lifecycleListener == null) {
                lifecycleListener = new ActivityLifecycleListener() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        // A landing page is recognised by its activity's toString containing one
                        // of three class names. When one opens, jumping is cleared so the
                        // countdown or jump timer may close the splash.
                        super.onActivityCreated(activity, savedInstanceState);
                        // 落地页被打开
                        if (activity.toString().contains(WebViewActivity.class.getName()) ||
                                activity.toString().contains(TextInfActivity.class.getName()) ||
                                activity.toString().contains(DownloadTransitionActivity.class.getName())) {
                            jumping = false;
                            if (!allowJump) {
                                Logger.notice("[splash]  点击到跳转，共花费的时间（ms）：" + (System.currentTimeMillis() - jumpStartTime));
                            }
                            Logger.notice("[splash] 详情页被打开了");
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        super.onActivityDestroyed(activity);
                        // Destruction of the host activity forces a full release through destroy,
                        // because isForceClose then returns true.
                        if (activity == SplashAd2.this.activity) {
                            forceClose = true;
                            destroy();
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        super.onActivityPaused(activity);
                        Logger.debug(logTag + " onActivityPaused , activity = " + activity + " , mActivity = " + SplashAd2.this.activity);
                        // Pause is ignored for other activities and after destroy. Otherwise
                        // playback progress is cleared, playback pauses, and renderers of
                        // app-download ads pause too.
                        if (activity == SplashAd2.this.activity && !destroyed) {
                            if (adRenderer != null) {
                                adRenderer.activityPaused = true;
                            }
                            Jzvd.clearSavedProgress(activity, null);
                            Jzvd.goOnPlayOnPause();

                            if (adModel != null && adModel.isAppDownload && adRenderer != null) {
                                adRenderer.pause();
                            }
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        super.onActivityResumed(activity);
                        // Resume mirrors the pause handling for the same activity.
                        if (activity == SplashAd2.this.activity && !destroyed) {
                            if (adRenderer != null) {
                                adRenderer.activityPaused = false;
                            }
                            Jzvd.goOnPlayOnResume();

                            if (adModel != null && adModel.isAppDownload && adRenderer != null) {
                                adRenderer.resume();
                            }
                        }
                    }
                };
            }
            if (adModel != null) {
                lifecycleListener.attach(activity, adModel);
            }

            View skipView = getSkipView();
            if (skipView != null) {
                skipView.setVisibility(View.GONE);
            }

            // 注册ApplicationLifecycleCallbacks
            Application mApplication = AdUtil.getApplication(activity);
            if (mApplication != null) {
                // Unregistering first keeps a repeated call from registering the same listener
                // twice.
                mApplication.unregisterActivityLifecycleCallbacks(lifecycleListener);
                mApplication.registerActivityLifecycleCallbacks(lifecycleListener);
            }

            Logger.debug("[splash] " + " doInit end");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算 展示区域宽高比 与 素材宽高比 的相对差值
     *
     * @return 相对差值；-99 ：素材宽高未知，未进行有效计算
     */
    private float calcMaterialShowGap() {
        float result = 0.0F;
        try {
            if (adModel != null) {
                int adMaterialWidth = adModel.materialWidth;
                if (adMaterialWidth > 0) {
                    int adMaterialHeight = adModel.materialHeight;
                    if (adMaterialHeight > 0) {
                        // The result is (areaRatio - materialRatio) / materialRatio. Example: a
                        // 1080x1920 material (0.5625) in a 1080x2000 area (0.54) gives -0.04, and
                        // a 1920x1080 material (1.78) in the same area gives about -0.70. When
                        // either material dimension is not positive, control falls through to the
                        // -99 result.
                        float materialWH = (float) adMaterialWidth / adMaterialHeight;
                        float realShowPXWH = (float) getRealShowPxW() / getRealShowPxH();
                        result = (realShowPXWH - materialWH) / materialWH;
                        Logger.debug("[splash]  [getMaterialShowGap] result:" + result + "， materialWH = " + materialWH + "， realShowPXWH = " + realShowPXWH);
                        return result;
                    }
                }
            }
            result = -99.0F;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Starts from the smaller of the current screen height and realScreenHeight, prefers the
     * laid-out container height when it is positive, then subtracts logoHeight when a logo view
     * exists. Example: a 2200 px container with a 300 px logo row leaves 1900 px.
     */
    private int getRealShowPxH() {
        int resultH = screenHeight;
        try {
            resultH = BYDisplay.getScreenHPx();
            resultH = realScreenHeight > resultH ? resultH : realScreenHeight;
            if (adContainer != null) {
                int h = adContainer.getHeight();
                if (h > 0) {
                    resultH = h;
                }
            }
            if (logoLayoutView != null && logoHeight > 0) {
                Logger.debug("[splash] [getRealShowPxH] resize realH , 存在logo配置，可展示高度需减去logo区域高度（px） ：" + logoHeight);
                resultH -= logoHeight;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Logger.debug("[splash] getRealShowPxH , realShowH = " + resultH);
        return resultH;
    }

    /**
     * The screen width is used unless the container already has a positive width.
     */
    private int getRealShowPxW() {
        int result = screenWidth;
        try {
            result = BYDisplay.getScreenWPx();
            if (adContainer != null) {
                int w = adContainer.getWidth();
                if (w > 0) {
                    result = w;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Logger.debug("[splash] getRealShowPxW , realShowW = " + result);
        return result;
    }

    /**
     * Besides returning the view, this sets usesCustomSkipView, which the countdown and
     * renderSkipView read. A host-supplied view always wins; the default one is created once and
     * reused.
     */
    private TextView getSkipView() {
        try {
            Logger.debug("[splash] getSkipView");
            if (customSkipTextView != null) {
                usesCustomSkipView = true;
                skipView = customSkipTextView;
            } else {
                usesCustomSkipView = false;
                if (null == skipView) {
                    Logger.debug("[splash] getDefaultSkipView");
                    skipView = SplashViewHelper.createDefaultSkipView(getContext());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return skipView;
    }

    /**
     * Runs once material is visible, that is, when the image has loaded or the player has started.
     * It fails with 314 if the activity is gone, wires full-screen clicks, shows the skip button,
     * sizes the container, reports exposure and adds interactions and download info. It then
     * starts the countdown for image ads and for the cases shouldSkipRender covers, stops the
     * render timeout and finally reveals rootLayout.
     */
    private void onMaterialCommExpose() {
        try {
            if (adContainer != null && adContainer.getParent() != null) {
                checkContainer((View) adContainer.getParent());
            }
        } catch (Throwable e) {
            // 忽略
        }

        try {
            // 判断 mActivity 是否被销毁，防止未捕捉到的异常
            if (AdUtil.isActivityDestroyed(activity)) {
                Logger.error("onMaterialExpose 检测到activity已被销毁，跳过展示。");
                notifyRenderFail(new ADError(314, "onMaterialExpose 检测到activity已被销毁，跳过展示。"));
                return;
            }
            Logger.notice("[splash]  onMaterialCommExpose ");
            // 全屏可点击
            if (adModel.isFullScreenClickable()) {
                if (adContainer != null) {
                    adContainer.setClickable(true);
                    adContainer.setOnTouchListener(touchListener);
                }
            }

            final TextView skipView = getSkipView();
            if (skipView != null) {
                skipView.setVisibility(View.VISIBLE);
                // One second after showing, a skip button measured at 3 dp or less in both
                // directions is treated as hidden, and the render fails with 303.
                skipView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int checkSize = BYDisplay.dp2px(3);
                            int checkWidth = skipView.getMeasuredWidth();
                            int checkHeight = skipView.getMeasuredHeight();
                            Logger.debug("[splash] post: skipView " + checkWidth + ", " + checkHeight + "   dpValue:  " + BYDisplay.px2dp(checkWidth) + ", " + BYDisplay.px2dp(checkHeight));
                            if (checkWidth <= checkSize && checkHeight <= checkSize) {
                                notifyRenderFail(ADError.parseErr(303));
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000L);
            }

            // Matches the material container to the usable area computed from the laid-out
            // container and the logo height.
            AdUtil.resizeView(adViewContainer, getRealShowPxW(), getRealShowPxH());

            bindExposeView(adViewContainer, true);

            addSkipAndBottomViews();
            // 添加下载六要素提示
            addDownloadView();
            // Touches handled by MotionInteractionHelper are reported with click area 6, the same
            // as clicks routed through ClickAssistant below.
            MotionInteractionHelper.attach(this, adModel, adViewContainer, new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (clickParams != null) {
                        clickParams.put("fromAction", 2);
                        clickParams.put("mercury_click_area_key", 6);
                    }
                    dispatcher.handleClick(clickParams, event, adModel, v, new BYBaseCallBack() {
                        @Override
                        public void call() {
                            onAdClicked();
                        }
                    });
                    return true;
                }
            });

            // 开屏页倒计时
            if (adModel.adType == 1 || shouldSkipRender()) {
                startCountdown();
                Logger.notice("[splash] 倒计时计时开始");
            }
            // Material is on screen, so the render timeout no longer applies.
            cancelLayoutTimer();
            if (clickAssistant != null) {
                clickAssistant.bind(this, adContainer, new AdTouchSource.TouchListener() {
                    @Override
                    public void onTouch(View view, MotionEvent event) {
                        try {
                            if (clickParams != null) {
                                clickParams.put("fromAction", 2);
                                clickParams.put("mercury_click_area_key", 6);
                            }
                            dispatcher.handleClick(clickParams, event, adModel, view, new BYBaseCallBack() {
                                @Override
                                public void call() {
                                    onAdClicked();
                                }
                            });
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // 显示广告，移除前置信息
            try {
                // The foreground cover added in createAdContainerLayout is emptied and hidden so
                // the material beneath shows.
                rootLayout.setVisibility(View.VISIBLE);
                if (foregroundContainer != null) {
                    foregroundContainer.removeAllViews();
                    foregroundContainer.setVisibility(View.GONE);
                    Logger.debug("[splash] [remove forGroundViewContainer views] , succ");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            containerShown = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据素材尺寸变化，设置图片布局/视频播放布局大小。使之适应界面。
     */
    private void resizeMaterialLayout() {
        try {
            Logger.debug("[splash]  resizeMaterialLayout , start");
            int realShowPxH = getRealShowPxH();
            int realShowPxW = getRealShowPxW();
            int resizeMaterialW = getRealShowPxW();
            int resizeMaterialH = getRealShowPxH();
            // 是否同屏展示文本
            boolean isFullTextMode = false;
            // 是否是全屏自构图布局
            boolean isAllAdapterMode = false;
            // 素材之外剩余的高度
            int showGap = 0;
            int marginTopNormal = 0;
            int alignRule = RelativeLayout.CENTER_IN_PARENT;
            int padding = 0;
            try {
                // Mode 2 keeps the full width and derives the height, showing the title and bottom
                // areas when at least 40 dp remain: 1080x2000 with a 1920x1080 material gives
                // height 607 and a gap of 1393. Mode 3 keeps the full height and derives the
                // width, leaving no text. Mode 5 uses a square of 45% of the width placed 30%
                // down: 1080x2000 gives 486 px at a top margin of 600.
                if (adModel != null) {
                    // 素材的 宽高比
                    float materialRatioWH = (float) adModel.materialWidth / adModel.materialHeight;
                    int adapterRenderMode = adModel.renderMode;
                    if (adapterRenderMode == 2) {
                        resizeMaterialH = (int) (resizeMaterialW / materialRatioWH);
                        showGap = realShowPxH - resizeMaterialH;
                        isFullTextMode = showGap >= BYDisplay.dp2px(40);
                    } else if (adapterRenderMode == 3) {
                        resizeMaterialW = (int) (resizeMaterialH * materialRatioWH);
                    } else if (adapterRenderMode == 5) {
                        resizeMaterialW = resizeMaterialW * 45 / 100;
                        showGap = realShowPxH - resizeMaterialW;
                        marginTopNormal = (int) (realShowPxH * 0.3F);
                        alignRule = RelativeLayout.CENTER_HORIZONTAL;
                        resizeMaterialH = resizeMaterialW;
                        padding = BYDisplay.dp2px(15);
                        isAllAdapterMode = true;
                        isFullTextMode = true;
                        showBottomStar();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            Logger.debug("[splash]  resizeMaterialLayout ," +
                    "resizeW = " + resizeMaterialW + "， resizeH = " + resizeMaterialH);

            // picView is resized unless the container style or mode 5 applies; in those cases
            // materialContainer is resized and picView is fitted inside it.
            View resizeView = picView;
            if (AdUtil.isMaterialContainerStyle(adModel) || isAllAdapterMode) {
                resizeView = materialContainer;
            }
            try {
                // Copies the size and margins into new RelativeLayout params, so earlier rules are
                // dropped and only alignRule applies.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(resizeView.getLayoutParams());
                RelativeLayout.LayoutParams marginParams = new RelativeLayout.LayoutParams(params);
                marginParams.width = resizeMaterialW;
                marginParams.height = resizeMaterialH;
                marginParams.setMargins(0, marginTopNormal, 0, 0);
                marginParams.addRule(alignRule);

                resizeView.setLayoutParams(marginParams);
                resizeView.setPadding(padding, padding, padding, padding);

                if (isAllAdapterMode) {
                    try {
                        resizeView.setBackgroundResource(R.drawable.ltmb_ad_by_rectangle_small_c);
                        // The picture inside the square loses the padding on both sides: 486 - 2 x
                        // 45 = 396 px at scale 3.
                        int totalPadding = padding * 2;
                        SplashViewHelper.resizeInParent(picView, resizeMaterialW - totalPadding, resizeMaterialH - totalPadding, RelativeLayout.CENTER_IN_PARENT);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // 标题 和 副标题
            if (isFullTextMode) {
                renderTitleContext();
                renderDescContext();
                // 头部标题、详情区域
                if (headContainer != null) {
                    headContainer.setVisibility(View.VISIBLE);
                    int tempM = showGap / 2;
                    int tempW;
                    if (isAllAdapterMode) {
                        tempW = realShowPxW;
                        tempM = marginTopNormal;
                    } else {
                        tempW = resizeMaterialW;
                    }
                    SplashViewHelper.layoutHeadArea(headContainer, tempW, tempM);
                }
                // 底部按钮
                if (bottomContainer != null) {
                    int tempM = showGap / 2;
                    int tempW;
                    if (isAllAdapterMode) {
                        tempM = realShowPxH - marginTopNormal - resizeMaterialH;
                        tempW = realShowPxW;
                    } else {
                        tempW = resizeMaterialW;
                    }
                    bottomContainer.setVisibility(View.VISIBLE);
                    SplashViewHelper.layoutBottomArea(bottomContainer, tempW, tempM);
                }
            } else {
                if (bottomContainer != null) {
                    bottomContainer.setVisibility(View.GONE);
                }
                if (headContainer != null) {
                    headContainer.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the first image URL of an image ad (adType 1) through Glide. The load result drives
     * exposure: a failed load becomes render error 301, and a success goes on to sizing and
     * onMaterialCommExpose.
     */
    private void renderImage() {
        try {
            if (adModel == null || adModel.adType != 1) {
                Logger.info("[splash]  renderImg skip, unfit type");
                return;
            }

            ArrayList<String> imageUrls = adModel.imageUrls;
            // An empty list or a null first entry fails with 301 before any view work.
            if (imageUrls == null || imageUrls.size() == 0 || adModel.imageUrls.get(0) == null) {
                Logger.error("[splash] 广告图片内容不存在");
                notifyRenderFail(new ADError(301, "img ad is mull"));
                return;
            }
            Logger.info(logTag + "renderImg start");
            picView = adapterView.findViewById(R.id.iv_adapter_img);
            picView.setConorRadius(0);
            BannerImageListener listener = new BannerImageListener(splashListener) {
                @Override
                public boolean onImageLoaded(Drawable drawable) {
                    logRenderCost();
                    if (dispatcher != null) {
                        dispatcher.notifyExpose(SplashAd2.this, adModel, splashListener, renderListener);
                    }

                    try {
                        if (drawable != null) {
                            int intrinsicWidth = drawable.getIntrinsicWidth();
                            int intrinsicHeight = drawable.getIntrinsicHeight();
                            // Sizes from the server are kept when positive. The drawable's
                            // intrinsic size only fills in missing ones, so calcMaterialShowGap
                            // can stop returning -99.
                            if (intrinsicWidth > 0 && adModel != null && adModel.materialWidth <= 0) {
                                Logger.debug("[splash] resourceLoaded , update adMaterialPxWidth : " + intrinsicWidth);
                                adModel.materialWidth = intrinsicWidth;
                            }
                            if (intrinsicHeight > 0 && adModel != null && adModel.materialHeight <= 0) {
                                Logger.debug("[splash] resourceLoaded , update adMaterialPxHeight : " + intrinsicHeight);
                                adModel.materialHeight = intrinsicHeight;
                            }
                        }
                        // The mode and layout are recomputed here because startShow computed them
                        // before the real image size was known.
                        calcRenderMode(calcMaterialShowGap());
                        resizeMaterialLayout();
                        // 填充背景图
                        String materialCachePath = AdImageUrlBuilder.build(getContext(), new AdImageSource(adModel.imageUrls.get(0), adLoader));
                        renderAdapterBackground(materialCachePath, drawable);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    onMaterialCommExpose();
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    try {
                        String detailMsg = e == null ? "" : e.getMessage();
                        ADError adError = new ADError(301, "glide err , detail :" + detailMsg);
                        notifyRenderFail(adError);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    // Returning false lets Glide go on to notify the target after the error has
                    // been reported.
                    return false;
                }
            };
            String adImgUrl = AdImageUrlBuilder.build(getContext(), new AdImageSource(adModel.imageUrls.get(0), adLoader));
            Glide.with(getContext()).load(adImgUrl).listener(listener).into(picView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after any click. It first makes sure SdkRuntime holds a jumpFinishCall that clears
     * jumping. Then, only when allowJump is false and skipJumpCounting is not set, it marks a jump
     * in progress and polls through message 3.
     */
    private void startJumpCounting() {
        try {
            // 跳转之后，回调完成
            if (SdkRuntime.getInstance().jumpFinishCall == null) {
                SdkRuntime.getInstance().jumpFinishCall = new BYBaseCallBack() {
                    @Override
                    public void call() {
                        Logger.debug("[splash] jumpFinishCall ");
                        jumping = false;
                        SdkRuntime.getInstance().jumpFinishCall = null;
                    }
                };
            }

            if (allowJump || SdkRuntime.getInstance().skipJumpCounting) {
                Logger.debug("[splash] forceClose ,no need startJumpCounting");
                return;
            }
            // 计时 开屏页跳转 状态：成功、失败、超时
            jumping = true;
            jumpStartTime = System.currentTimeMillis();
            if (jumpTimer == null) {
                jumpTimer = new Timer();
            }
            jumpTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        Message message = new Message();
                        message.what = 3;
                        uiHandler.sendMessage(message);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            };
            // 每50ms 进行计时
            jumpTimer.schedule(jumpTimerTask, 1L, 50L);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling and nulling both objects lets this be called repeatedly; the next
     * startJumpCounting creates a new Timer.
     */
    private void cancelJumpTimer() {
        try {
            if (jumpTimer != null) {
                jumpTimer.cancel();
                jumpTimer.purge();
                jumpTimer = null;
            }
            if (jumpTimerTask != null) {
                jumpTimerTask.cancel();
                jumpTimerTask = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void cancelLayoutTimer() {
        try {
            if (layoutTimer != null) {
                layoutTimer.cancel();
                layoutTimer.purge();
                layoutTimer = null;
            }
            if (layoutTimerTask != null) {
                layoutTimerTask.cancel();
                layoutTimerTask = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Video completion ends the ad the same way the countdown does: report finish, then close
     * unless a jump holds it open.
     */
    private void onJumpFinish() {
        if (dispatcher != null) {
            dispatcher.reportFinish(adModel, getShowInfo());
        }
        if (jumping) {
            Logger.notice("[splash] 落地页跳转中，广告暂时无法关闭");
        } else {
            closeAd();
        }
    }

    /**
     * 释放页面
     */
    private void releaseViews() {
        try {
            adContainer = null;
            logoView = null;
            bgView = null;
            picView = null;
            adapterView = null;
            materialContainer = null;
            titleView = null;
            detailView = null;
            headContainer = null;
            bottomContainer = null;
            dlLayout = null;
            customSkipTextView = null;
            skipView = null;
            logoLayoutView = null;
            foregroundContainer = null;
            adViewContainer = null;
            rootLayout = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Defers startShow until adContainer has a positive size, and starts the render timeout
     * meanwhile so a container that never lays out still fails. Without a container, or with a
     * dead ViewTreeObserver, it calls startShow at once. layoutWaitState records the path taken: 1
     * waiting, 2 no container, 3 observer not alive, 4 callback after release.
     */
    private void waitForContainerLayout() {
        try {
            final RenderTrace trace = getRenderTrace();
            View container = adContainer;
            if (container == null) {
                Logger.debug("[splash] [TEST-LOG] waitForContainerLayout: adContainer null -> startShow fallback");
                if (trace != null) {
                    trace.layoutWaitState = 2;
                }
                startShow();
                return;
            }
            ViewTreeObserver viewTreeObserver = container.getViewTreeObserver();
            if (!viewTreeObserver.isAlive()) {
                if (trace != null) {
                    trace.layoutWaitState = 3;
                }
                Logger.debug("[splash] [TEST-LOG] waitForContainerLayout: vto not alive -> startShow fallback");
                startShow();
                return;
            }
            Logger.info("[splash] [TEST-LOG] waitForContainerLayout: addOnGlobalLayoutListener, waiting real height");
            startLayoutTimer();
            if (trace != null) {
                trace.layoutWaitState = 1;
            }
            final long startTime = System.currentTimeMillis();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // After releaseViews has nulled adContainer, the callback returns without
                        // removing itself.
                        if (adContainer == null) {
                            if (trace != null) {
                                trace.layoutWaitState = 4;
                            }
                            Logger.debug("[splash] [TEST-LOG] onGlobalLayout fired, adContainer=null");
                            return;
                        }
                        // Layout passes with a zero size are ignored and the listener stays
                        // registered; the first positive size removes it and records the wait
                        // time.
                        if (adContainer.getWidth() > 0 && adContainer.getHeight() > 0) {
                            try {
                                ViewTreeObserver observer = adContainer.getViewTreeObserver();
                                if (observer.isAlive()) {
                                    observer.removeOnGlobalLayoutListener(this);
                                }
                            } catch (Exception e) {
                                // 忽略
                            }
                            long layoutCost = System.currentTimeMillis() - startTime;
                            Logger.debug("[splash] [TEST-LOG] onGlobalLayout fired, w/h="
                                    + adContainer.getWidth() + "/" + adContainer.getHeight()
                                    + " -> startShow , layoutCost = " + layoutCost);
                            if (trace != null) {
                                trace.layoutCost = layoutCost;
                            }
                            startShow();
                        }
                    } catch (Exception e) {
                        // 忽略
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // startShowCalled prevents a second start when the failure happened after startShow
            // had already run.
            if (!startShowCalled) {
                startShow();
            }
        }
    }

    /**
     * The download info row goes into the layout's own rel_adapter_d_six holder when present, else
     * into adViewContainer, pinned to the bottom with a 60 dp right margin. Tapping it starts the
     * jump wait. When downloadInfoClickable is set, touches are also routed as clicks with area
     * key 99.
     */
    private void addDownloadView() {
        try {
            if (adapterView != null) {
                dlLayout = adapterView.findViewById(R.id.rel_adapter_d_six);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int dp10 = BYDisplay.dp2px(10);
            params.setMargins(dp10, dp10, BYDisplay.dp2px(60), BYDisplay.dp2px(8));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            AdDownloadConfig config = new AdDownloadConfig();
            config.container = dlLayout == null ? adViewContainer : dlLayout;
            config.layoutParams = params;
            config.showBorder = false;
            config.clickCallback = new BYAbsCallBack<Integer>() {
                @Override
                public void invoke(Integer integer) {
                    Logger.debug("[splash]  点击了下载六要素");
                    startJumpCounting();
                }
            };
            if (adModel.downloadInfoClickable) {
                config.touchListener = new AdTouchSource.TouchListener() {
                    @Override
                    public void onTouch(View view, MotionEvent event) {
                        try {
                            if (clickParams != null) {
                                clickParams.put("fromAction", 2);
                                clickParams.put("mercury_click_area_key", 99);
                            }
                            dispatcher.handleClick(clickParams, event, adModel, view, new BYBaseCallBack() {
                                @Override
                                public void call() {
                                    onAdClicked();
                                }
                            });
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                };
            }
            AdClickManager.addDownloadInfo(adModel, config);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Interaction style 1, 4, 5 or 6 adds the renderer's interaction and 2 adds the swipe hint; 0
     * and other values add neither. The bottom interaction bar is attempted in every case, subject
     * to its own checks.
     */
    private void addSkipAndBottomViews() {
        try {
            int interactionStyle = adModel.interactionStyle;
            if (interactionStyle != 0) {
                if (interactionStyle == 1) {
                    addMaterialInteraction();
                } else if (interactionStyle == 2) {
                    addSwipeView();
                } else if (interactionStyle == 4 || interactionStyle == 5 || interactionStyle == 6) {
                    addMaterialInteraction();
                }
            }
            addInteractionBar(adViewContainer);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflated once and reused; a non-positive logoHeight lets the row wrap its content. When
     * SdkRuntime hides the logo the row is INVISIBLE rather than GONE, so it still takes space,
     * and initRenderViews later makes it VISIBLE.
     */
    private void addLogoView() {
        try {
            if (logoLayoutRes != 0) {
                if (logoLayoutView == null) {
                    logoLayoutView = AdHelper.getLayoutInflater(this).inflate(logoLayoutRes, null);
                }
                int height = logoHeight <= 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : logoHeight;
                RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                int visibility = !SdkRuntime.getInstance().logoVisible ? View.INVISIBLE : View.VISIBLE;
                logoLayoutView.setVisibility(visibility);
                AdUtil.removeFromParent(logoLayoutView);
                rootLayout.addView(logoLayoutView, logoLayoutParams);
                Logger.debug("[splash] [addLogoView] , logoHeight = " + height);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The material interaction is drawn by adRenderer; its click callback goes through
     * onAdClicked, so these clicks start the jump wait like the others.
     */
    private void addMaterialInteraction() {
        try {
            if (isShowedRenderView) {
                return;
            }
            if (adRenderer != null) {
                adRenderer.render(dispatcher, adModel, adViewContainer, null, new BYBaseCallBack() {
                    @Override
                    public void call() {
                        onAdClicked();
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Either a global forceRelease or the destruction of the host activity means destroy must also
     * release the player and lifecycle callbacks.
     */
    private boolean isForceClose() {
        if (SdkRuntime.getInstance().forceRelease) {
            return true;
        }
        return forceClose;
    }

    /**
     * 广告被点击：回调点击事件，并开始落地页跳转计时
     */
    private void onAdClicked() {
        AdDispatcher.notifyClick(adModel, renderListener, splashListener);
        startJumpCounting();
    }

    /**
     * Synchronized and run at most once per instance through videoSizeFetched. It prefers the
     * pre-cache proxy, then the playback cache proxy, and treats a proxy URL equal to the original
     * as no local copy, so fetchVideoSize gets an empty local URL. The callback stores the size,
     * recomputes the mode and resizes on the main thread; if the size still gives mode -1, the
     * flag stops resizeVideoLayout from fetching again.
     */
    private synchronized void finalGetVideoSize() {
        try {
            if (videoSizeFetched) {
                Logger.debug(logTag + "finalGetVideoSize repeat, skip");
                return;
            }
            Logger.debug(logTag + "finalGetVideoSize start");
            String videoUrl = adModel.videoUrl;
            HttpProxyCacheServer cacheServer = AdImageUrlBuilder.getPreCacheProxy(getContext());
            HttpProxyCacheServer videoCacheServer = AdImageUrlBuilder.getCacheProxy(getContext());
            if (cacheServer.isCached(videoUrl)) {
                Logger.notice(logTag + " finalGetVideoSize preCached");
            } else if (videoCacheServer.isCached(videoUrl)) {
                Logger.notice(logTag + " finalGetVideoSize  onVideoCached");
                cacheServer = videoCacheServer;
            } else {
                cacheServer = null;
            }
            String localUrl = "";
            if (cacheServer != null) {
                localUrl = cacheServer.getProxyUrl(videoUrl);
                if (BYStringUtil.isNotEmpty(localUrl) && BYStringUtil.isEqual(localUrl, videoUrl)) {
                    localUrl = "";
                }
            }
            NativeAdImageLoader.fetchVideoSize(localUrl, videoUrl, new NativeAdImageLoader.VideoSizeCallback() {
                @Override
                public void onSizeReceived(int width, int height) {
                    try {
                        Logger.debug(logTag + "finalGetVideoSize receivedPx");
                        if (adModel != null) {
                            adModel.materialWidth = width;
                            adModel.materialHeight = height;
                            calcRenderMode(calcMaterialShowGap());
                            Logger.debug(logTag + " 需要重新进行播放器resize");
                            BYThreadUtil.switchMainThread(new BYBaseCallBack() {
                                @Override
                                public void call() {
                                    resizeVideoLayout();
                                }
                            });
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            videoSizeFetched = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the player's start callback and, when SdkRuntime.renderOnThumbReady is set, by a
     * ready thumbnail. startedRender lets only the first caller report exposure and run
     * onMaterialCommExpose.
     */
    private void onMaterialReady() {
        try {
            logRenderCost();
            if (startedRender) {
                return;
            }
            startedRender = true;
            if (dispatcher != null) {
                dispatcher.notifyExpose(this, adModel, splashListener, renderListener);
            }
            onMaterialCommExpose();
            delayStart(100L);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Both constructors call this; a positive configured timeout replaces both the total and the
     * remaining render wait.
     */
    private void initTimeoutConfig() {
        try {
            slotType = AdSlotType.SPLASH;
            int timeout = TimeoutConfig.getRenderTimeout(slotType);
            if (timeout > 0) {
                renderTimeoutMs = timeout;
                renderWaitMs = timeout;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs in startShow before any render step. It binds the dispatcher to adViewContainer, takes
     * the skip label and seconds from the model, builds the full-screen touch listener, and ties
     * video release to the container leaving its window.
     */
    private void initRenderViews() {
        try {
            if (dispatcher != null) {
                dispatcher.setRenderListener(renderListener);
                dispatcher.bindAdView(adViewContainer);
            }
            if (adModel != null && !BYStringUtil.isEmpty(adModel.skipText)) {
                skipText = adModel.skipText;
            }
            touchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (clickParams != null) {
                        clickParams.put("fromAction", 0);
                        // Click area 3 is used for the material container style, and 2 otherwise.
                        int clickArea = AdUtil.isMaterialContainerStyle(adModel) ? 3 : 2;
                        clickParams.put("mercury_click_area_key", clickArea);
                    }
                    if (dispatcher != null) {
                        dispatcher.handleClick(clickParams, event, adModel, view, new BYBaseCallBack() {
                            @Override
                            public void call() {
                                onAdClicked();
                            }
                        });
                    }
                    // Returning false leaves the event unconsumed, so the view's own click
                    // handling still receives it.
                    return false;
                }
            };
            skipCountdownSec = SplashViewHelper.getSkipSeconds(adModel, 5);
            try {
                if (adViewContainer != null) {
                    Logger.debug("[splash]  addView adViewContainer");
                    adViewContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View view) {
                            Logger.verbose(logTag + "adViewContainer onViewAttachedToWindow");
                        }

                        @Override
                        public void onViewDetachedFromWindow(View view) {
                            Logger.verbose(logTag + "adViewContainer onViewDetachedFromWindow");
                            releaseVideoAndCallbacks();
                        }
                    });
                }
                if (logoLayoutView != null) {
                    Logger.debug("[splash] show logoLayoutView");
                    logoLayoutView.setVisibility(View.VISIBLE);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            Logger.debug("[splash] initRenderInf ");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Ready means both dimensions are positive and the window is visible; any other state goes
     * through waitForContainerLayout.
     */
    private boolean isContainerLaidOut() {
        View container = adContainer;
        return container != null && container.getWidth() > 0 && adContainer.getHeight() > 0 && adContainer.getWindowVisibility() == View.VISIBLE;
    }

    /**
     * Only statuses AdLoader classes as cached are acted on: they mark the data as cached and
     * notify the request listener.
     */
    private void setRenderStatus(int status) {
        try {
            if (AdLoader.isCachedStatus(status)) {
                if (adData != null) {
                    adData.materialCached = true;
                }
                LTAdSDKRequestListener listener = requestListener;
                if (listener != null) {
                    listener.onMaterialCached();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void logRenderCost() {
        try {
            Logger.debug("render cost :" + (System.currentTimeMillis() - renderStartTime));
            if (picView != null) {
                Logger.debug("adapterPicMain  visStatus :" + picView.getVisibility());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only from resizeMaterialLayout when text mode applies; it shows the model's
     * description at 17 dp in the bottom area.
     */
    private void renderDescContext() {
        try {
            Logger.debug("[splash] renderDescCtx，start  ");
            bottomContainer = adapterView.findViewById(R.id.ll_adapter_bottom_ctx);
            detailView = adapterView.findViewById(R.id.tv_adapter_detail);
            detailView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
            detailView.setText(adModel.desc);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The default button gets the formatted label and is placed on rootLayout; a host-supplied one
     * keeps its own text and position and only gets the click listener. A skip sets skipped, fires
     * onSkip once, reports the skip and closes, so closeAd does not also fire onCountDown.
     */
    private void renderSkipView() {
        try {
            TextView skipView = getSkipView();
            if (skipView != null) {
                if (!usesCustomSkipView) {
                    skipView.setText(String.format(skipText, skipCountdownSec));
                }
                skipView.bringToFront();
                skipView.setOnClickListener(skipClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.info("[splash] Skip onClick ");
                        skipped = true;
                        if (renderListener != null) {
                            Logger.info("[splash] renderListener.onSkip() ");
                            renderListener.onSkip();
                            renderListener = null;
                        }
                        if (dispatcher != null) {
                            dispatcher.reportSkip(adModel, getShowInfo());
                        }
                        closeAd();
                    }
                });
            }
            if (!usesCustomSkipView) {
                AdUtil.removeFromParent(skipView);
                rootLayout.addView(skipView, SplashViewHelper.createSkipLayoutParams());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the title at 20 dp plus an optional 36 dp logo. The logo is made visible only when
     * Glide delivers it, and hidden when loading fails or no logo URL exists.
     */
    private void renderTitleContext() {
        try {
            Logger.debug("[splash] renderTitleCtx，start  ");
            headContainer = adapterView.findViewById(R.id.ll_adapter_head_ctx);
            titleView = adapterView.findViewById(R.id.tv_adapter_title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
            titleView.setText(adModel.title);
            try {
                logoView = adapterView.findViewById(R.id.iv_adapter_logo);
                if (!BYStringUtil.isEmpty(adModel.logoUrl) && logoView != null) {
                    SplashViewHelper.setSizeDp(logoView, 36);
                    titleView.setPadding(0, 0, 0, BYDisplay.dp2px(4));
                    Glide.with(getContext()).load(adModel.logoUrl).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            ImageView view = logoView;
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            ImageView view = logoView;
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    }).into(logoView);
                    // Returns so that the hide step below runs only when there is no logo URL or
                    // no logo view.
                    return;
                }
                if (logoView != null) {
                    logoView.setVisibility(View.GONE);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only for video ads (adType 2) that have a URL. The backdrop frame is drawn only when a
     * render mode is already known. The player's callbacks wire start to onMaterialReady,
     * completion to onJumpFinish, errors to notifyRenderFail and progress to the skip countdown.
     */
    private void renderVideo() {
        try {
            if (adModel == null || adModel.adType != 2) {
                Logger.info("[splash]  renderVideo skip, unfit type");
                return;
            }
            if (BYStringUtil.isEmpty(adModel.videoUrl)) {
                Logger.error("[splash] 广告视频链接不存在");
                notifyRenderFail(new ADError(301, "video ad is mull"));
                return;
            }
            if (adModel.renderMode != -1) {
                renderVideoFirstFrame();
            }
            videoPlayer = adapterView.findViewById(R.id.adapter_video);
            VideoPlayerCallback stateListener = new VideoPlayerCallback() {
                @Override
                public void onVideoComplete() {
                    onJumpFinish();
                }

                @Override
                public void onVideoProgress(long position) {
                }

                @Override
                public void onVideoError(ADError error) {
                    notifyRenderFail(error);
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoLoaded() {
                }

                @Override
                public void onVideoRelease() {
                }

                @Override
                public void start() {
                    onMaterialReady();
                }
            };
            videoPlayer.init(getContext());
            videoPlayer.setVideoProgressListener(new VideoProgressListener() {
                @Override
                public void onProgress(int state, long position, long duration) {
                    updateCountdown(position, duration);
                }
            });
            videoPlayer.bindAd(dispatcher, this, adModel, null, stateListener, touchListener);
            Logger.debug(logTag + "renderVideo start");
            // With mode still -1 this starts the real video size fetch; otherwise it sizes the
            // layout for the known mode.
            resizeVideoLayout();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a still for the video backdrop, blurred for modes 2 and 3. A thumbnail is used when it
     * is cached locally or when the video itself is remote; otherwise, including when thumbUrl is
     * empty, the first frame is decoded from the video on a pool thread. Example: an uncached
     * thumbnail with a locally cached video takes the decoding path, while a cached thumbnail is
     * used whatever the video.
     */
    private void renderVideoFirstFrame() {
        try {
            int adapterRenderMode = this.adModel.renderMode;
            final boolean needBlur;
            if (adapterRenderMode != 3 && adapterRenderMode != 2) {
                Logger.notice(logTag + "normal renderVideoFirstFrame，expressRenderMode unfit");
                needBlur = false;
            } else {
                Logger.notice(logTag + "needBlur renderVideoFirstFrame , firstVideoFrameImgLoading = " + videoFrameLoading);
                needBlur = true;
            }
            if (videoFrameLoading) {
                Logger.debug(logTag + "skip renderVideoFirstFrame  ,cause firstVideoFrameImgLoading ");
                return;
            }
            if ((bgView = adapterView.findViewById(R.id.iv_adapter_bg)) == null) {
                Logger.notice("skip renderVideoFirstFrame, adapterPicBG null");
                return;
            }
            adapterView.findViewById(R.id.iv_adapter_trans_bg);
            bgView.setConorRadius(0);
            String thumbUrl = adModel.thumbUrl;
            final long startTime = System.currentTimeMillis();
            String glideCacheFile;
            boolean hasLocalThumb;
            if (BYStringUtil.isNotEmpty(thumbUrl) && BYStringUtil.isNotEmpty(glideCacheFile = AdImageUrlBuilder.getGlideCacheFile(getContext(), thumbUrl))) {
                Logger.debug(logTag + "renderVideoFirstFrame，thumbUrl glideCacheFile = " + glideCacheFile);
                thumbUrl = glideCacheFile;
                hasLocalThumb = true;
            } else {
                hasLocalThumb = false;
            }
            String videoUrl = AdImageUrlBuilder.getVideoPlayUrl(getContext(), adModel.videoUrl);
            if (BYStringUtil.isEmpty(videoUrl)) {
                Logger.notice("skip renderVideoFirstFrame, videoUrl empty");
                return;
            }
            boolean isVideoLocal;
            // A getVideoPlayUrl result that differs from the model URL is taken as a local cache
            // hit.
            if (BYStringUtil.isNotEqual(videoUrl, adModel.videoUrl)) {
                Logger.debug(logTag + "renderVideoFirstFrame , 本地缓存");
                isVideoLocal = true;
            } else {
                isVideoLocal = false;
            }
            Context context = getContext();
            Logger.debug(logTag + " getRealContext = " + context.toString());
            if ((hasLocalThumb || !isVideoLocal) && BYStringUtil.isNotEmpty(thumbUrl)) {
                Logger.debug(logTag + "renderVideoFirstFrame --ThumbMode-- ,hasLocalThumb = " + hasLocalThumb + " ,isVideoLocal = " + isVideoLocal);
                RequestBuilder<Drawable> builder = Glide.with(context).load(thumbUrl);
                (needBlur ? builder.apply(RequestOptions.bitmapTransform(AdHelper.createBlurTransformation(this.adModel))) : builder)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                long cost = System.currentTimeMillis() - startTime;
                                Logger.debug(logTag + "renderVideoFirstFrame --ThumbMode-- ,onResourceReady , cost = " + cost);
                                videoFrameLoading = false;
                                // A thumbnail can start rendering only when
                                // SdkRuntime.renderOnThumbReady is set; otherwise the player's
                                // start callback is awaited.
                                if (SdkRuntime.getInstance().renderOnThumbReady) {
                                    onMaterialReady();
                                }
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                videoFrameLoading = false;
                                return false;
                            }
                        }).into(bgView);
                videoFrameLoading = true;
                return;
            }
            BYThreadPoolUtil.execute(new VideoFirstFrameTask(this, videoUrl, isVideoLocal, startTime, needBlur));
            videoFrameLoading = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Corrects realScreenHeight in place for the status and navigation bars by combining
     * resetHeightForNotch, resetHeightWhenFull and the a_2 predicates. Since every step adds or
     * subtracts, running it twice applies the correction twice.
     */
    private void resetHeight() {
        try {
            Logger.debug("[splash]  [resetHeight] isFullScreen = " + isFullScreen + "  extendStatusAndNavi = "
                    + extendStatusAndNavi + "    hasNotch = " + hasNotch + " isShowInNotch = " + showInNotch);
            resetHeightForNotch();
            if (isFullScreen) {
                resetHeightWhenFull();
            } else if (extendStatusAndNavi) {
                // When content is laid out under the bars but the ad is not full screen, the
                // status bar height is added to the usable height.
                realScreenHeight += statusBarHeight;
            }
            if ((com.elvazo.ltsdk.core.by.thirdParty.notch.utils.a_2.f()
                    || com.elvazo.ltsdk.core.by.thirdParty.notch.utils.a_2.h()) && hasNotchFullscreen
                    || com.elvazo.ltsdk.core.by.thirdParty.notch.utils.a_2.l()) {
                realScreenHeight -= AdUtil.getNavigationBarHeight(activity);
            }
            if (com.elvazo.ltsdk.core.by.thirdParty.notch.utils.a_2.i() && hasNotch) {
                realScreenHeight += statusBarHeight;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each branch subtracts the status bar height, so at most one subtraction happens here.
     */
    private void resetHeightWhenFull() {
        try {
            if ((com.elvazo.ltsdk.core.by.thirdParty.notch.utils.a_2.k()
                    || com.elvazo.ltsdk.core.by.thirdParty.notch.utils.a_2.f()) && hasNotch) {
                realScreenHeight -= statusBarHeight;
                return;
            }
            if (com.elvazo.ltsdk.core.by.thirdParty.notch.utils.a_2.h() && hasNotchFullscreen) {
                realScreenHeight -= statusBarHeight;
                return;
            }
            if (!showInNotch && hasNotch) {
                realScreenHeight -= statusBarHeight;
                Logger.debug("[splash]  [resetHeightWhenFull] realScreenHeight = " + realScreenHeight);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The two checks are independent, so both may add: one status bar height, then twice the
     * navigation bar height.
     */
    private void resetHeightForNotch() {
        try {
            if ((com.elvazo.ltsdk.core.by.thirdParty.notch.utils.a_2.m()
                    || com.elvazo.ltsdk.core.by.thirdParty.notch.utils.a_2.j()
                    || com.elvazo.ltsdk.core.by.thirdParty.notch.utils.a_2.e()) && AdUtil.isPortrait(activity)
                    && hasNotch && showInNotch) {
                realScreenHeight += statusBarHeight;
            }
            if (AdUtil.isPortrait(activity) && extendStatusAndNavi && (com.elvazo.ltsdk.core.by.thirdParty.notch.utils.a_2.k()
                    || com.elvazo.ltsdk.core.by.thirdParty.notch.utils.a_2.i()
                    || com.elvazo.ltsdk.core.by.thirdParty.notch.utils.a_2.d()
                    || com.elvazo.ltsdk.core.by.thirdParty.notch.utils.a_2.g()
                    || com.elvazo.ltsdk.core.by.thirdParty.notch.utils.a_2.e() && !hasNotch) && isFullScreen) {
                realScreenHeight += AdUtil.getNavigationBarHeight(activity) * 2;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the container first. When the mode is still unknown (-1) it fetches the real video
     * size; otherwise it sets the player's display type (1 for modes 0 and 1, 0 for modes 2 and 3,
     * unchanged for others) and runs resizeMaterialLayout.
     */
    private void resizeVideoLayout() {
        try {
            int realShowPxW = getRealShowPxW();
            int realShowPxH = getRealShowPxH();
            AdUtil.resizeView(adViewContainer, realShowPxW, realShowPxH);
            int adapterRenderMode = adModel.renderMode;
            if (adapterRenderMode != -1) {
                if (adapterRenderMode != 0 && adapterRenderMode != 1) {
                    if (adapterRenderMode == 2) {
                        Logger.debug(logTag + "视频自构图-竖向resize");
                        Jzvd.setVideoImageDisplayType(0);
                    } else if (adapterRenderMode == 3) {
                        Logger.debug(logTag + "视频自构图-横向resize");
                        Jzvd.setVideoImageDisplayType(0);
                    }
                } else {
                    Logger.debug(logTag + "");
                    Jzvd.setVideoImageDisplayType(1);
                }
                resizeMaterialLayout();
            } else {
                Logger.debug(logTag + "");
                finalGetVideoSize();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the check directly on the main thread, otherwise posts it to adContainer, so view sizes
     * are read on the UI thread.
     */
    private void showInMainThread() {
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (isContainerLaidOut()) {
                            Logger.info("[splash] [TEST-LOG] showInMainThread: container already laid out -> startShow directly");
                            startShow();
                        } else {
                            Logger.info("[splash] [TEST-LOG] showInMain: container NOT laid out (w/h="
                                    + (adContainer != null ? adContainer.getWidth() : -1) + "/"
                                    + (adContainer != null ? adContainer.getHeight() : -1)
                                    + ") -> waitForContainerLayout");
                            waitForContainerLayout();
                        }
                    } catch (Exception e) {
                        // 忽略
                    }
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                adContainer.post(runnable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only mode 5 of resizeMaterialLayout reveals this row.
     */
    private void showBottomStar() {
        try {
            View starView = adapterView.findViewById(R.id.ll_adapter_bottom_star);
            if (starView != null) {
                starView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the full time immediately, then ticks every second after a one-second delay.
     * Example: 5 seconds reports 5000 now, 4000 after 1 s and 0 after 5 s. A host-supplied skip
     * view gets the SDK's click listener here as well.
     */
    private void startCountdown() {
        try {
            if (adTimer == null) {
                adTimer = new Timer();
            }
            adTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        Logger.info("ad TimerTask running");
                        Message message = new Message();
                        message.what = 1;
                        uiHandler.sendMessage(message);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            };
            adTimer.schedule(adTimerTask, 1000L, 1000L);
            if (splashListener != null) {
                splashListener.onADTick(skipCountdownSec * 1000);
            }
            View skipView = getSkipView();
            if (usesCustomSkipView && skipView != null) {
                skipView.setOnClickListener(skipClickListener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void startLayoutTimer() {
        try {
            if (layoutTimer == null) {
                layoutTimer = new Timer();
            }
            // startShow starts it again after the layout wait: one task may count at a time.
            if (layoutTimerTask != null) {
                layoutTimerTask.cancel();
            }
            layoutTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        Message message = new Message();
                        message.what = 2;
                        uiHandler.sendMessage(message);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            };
            // The first tick comes after 100 ms and then every 100 ms, each lowering renderWaitMs
            // by 100.
            layoutTimer.schedule(layoutTimerTask, 100L, 100L);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消计时定时器-计时用定时器。
     */
    private void cancelAdTimer() {
        if (adTimer != null) {
            adTimer.cancel();
            adTimer.purge();
            adTimer = null;
        }
        if (adTimerTask != null) {
            adTimerTask.cancel();
            adTimerTask = null;
        }
    }

    /**
     * Guarded by closed, so the host gets onADDismissed once. onCountDown is fired only when the
     * ad was not skipped and its listener is still set.
     */
    public void closeAd() {
        if (closed) {
            return;
        }
        Logger.notice("[splash] closeAd");
        if (splashListener != null) {
            splashListener.onADDismissed();
        }
        if (renderListener != null && !skipped) {
            Logger.info("[splash] renderListener.onCountDown() ");
            renderListener.onCountDown();
            renderListener = null;
        }
        destroy();
        closed = true;
    }

    /**
     * With autoShow false, loadAd stores the result without showing it; the host calls showAd
     * later.
     */
    public void reload() {
        autoShow = false;
        loadAD();
    }

    /**
     * initDone becomes true only inside the main-thread callback, so the guard covers calls made
     * after that callback has run. It checks the container, runs init() when preInitLayout asks
     * for it, then builds device state and rootLayout on the main thread.
     */
    public synchronized void initCheck() {
        try {
            Logger.debug("[splash]  initCheck start ,isAlreadyInit = " + initDone);
            if (initDone) {
                return;
            }
            checkContainer(adContainer);
            if (preInitLayout) {
                init();
            }
            BYThreadUtil.switchMainThread(new BYBaseCallBack() {
                @Override
                public void call() {
                    initDeviceAndLayout();
                    createAdContainerLayout();
                    initDone = true;
                    Logger.debug("[splash]  initCheck end");
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The background colour and the foreground cover are applied only for autoShow; the cover
     * stays until onMaterialCommExpose removes it. The logo row is added here, so setLogoLayout
     * must be called earlier.
     */
    public void createAdContainerLayout() {
        try {
            rootLayout = new RelativeLayout(getContext());
            boolean showNow = autoShow;
            if (showNow) {
                rootLayout.setBackgroundColor(SdkRuntime.getInstance().getBackgroundColor());
            }
            AdUtil.removeFromParent(rootLayout);
            adContainer.addView(rootLayout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            // 顶层前景容器，覆盖所有子组件
            if (foregroundDrawable != null && showNow) {
                foregroundContainer = SplashViewHelper.createForegroundContainer(getContext(), foregroundDrawable);
                AdUtil.removeFromParent(foregroundContainer);
                adContainer.addView(foregroundContainer, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                Logger.debug("[splash] [add forGroundViewContainer] , succ");
            }
            addLogoView();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * True when no model exists, or when SdkRuntime counts down rich media ads and this is one;
     * onMaterialCommExpose then starts the timer for it.
     */
    public boolean shouldSkipRender() {
        if (adModel == null) {
            return true;
        }
        if (SdkRuntime.getInstance().countdownForRichMedia) {
            if (isRichMediaAd()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ad types 101 to 104 are treated as rich media.
     */
    public boolean isRichMediaAd() {
        if (adModel != null) {
            int adType = adModel.adType;
            return adType == 101 || adType == 103 || adType == 102 || adType == 104;
        }
        Logger.notice("[splash] 未获取到广告信息，无法判断是否为富媒体广告。");
        return false;
    }

    /**
     * A missing container fails with 312 before any layout work. Otherwise the container is
     * checked, the layout is built, and showInMainThread runs once runWhenReady calls back.
     */
    public void prepareShowSplash() {
        try {
            if (adContainer == null) {
                Logger.error("[splash] " + " --prepareShowSplash-- adContainer is null ,check setAdContainer()");
                notifyRenderFail(new ADError(312, " --prepareShowSplash-- adContainer is null ,check setAdContainer()"));
                return;
            }
            checkContainer(adContainer);
            // 数据检查，无误之后 构造布局，显示广告
            initCheck();
            runWhenReady(new BYBaseCallBack() {
                @Override
                public void call() {
                    showInMainThread();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * startShowCalled is set before any check, so a failed start is not retried by the layout
     * listener or the fallbacks. The steps run in order: ad check, layout inflation, view setup,
     * render mode from the container size, image or video load, render timeout, attaching
     * adViewContainer at the usable height, skip button.
     */
    public void startShow() {
        if (startShowCalled) {
            Logger.info("[splash] [TEST-LOG] startShow: hasStartShow=true -> skip duplicate");
            return;
        }
        startShowCalled = true;
        Logger.info("[splash] [TEST-LOG] startShow: enter (first time)");
        try {
            ADError checkResult = AdDispatcher.checkAd(this, adModel, 1);
            if (checkResult != null) {
                notifyRenderFail(checkResult);
                return;
            }

            if (rootLayout == null) {
                notifyRenderFail(new ADError(316, "广告承载容器为空"));
                return;
            }

            adapterView = AdHelper.inflateAdapterView(this);
            if (adapterView == null) {
                notifyRenderFail(new ADError(321, "自构图布局为空"));
                return;
            }
            adViewContainer = adapterView.findViewById(R.id.rl_adapter_parent);
            materialContainer = adapterView.findViewById(R.id.rel_adapter_material_container);

            // 初始化广告承载布局
            initRenderViews();

            // Computed from the container before any material has loaded; renderImage and
            // finalGetVideoSize recompute it once the real size is known.
            calcRenderMode(calcMaterialShowGap());

            renderImage();
            renderVideo();
            startLayoutTimer();
            // A View can have only one parent, so it is detached before being added.
            AdUtil.removeFromParent(adViewContainer);
            // 素材组装
            rootLayout.addView(adViewContainer, RelativeLayout.LayoutParams.MATCH_PARENT, getRealShowPxH());
            // 添加跳过按钮到界面
            renderSkipView();

            markShown();

            rendering = true;
        } catch (Throwable e) {
            e.printStackTrace();
            notifyRenderFail(new ADError(316, "try catch Throwable:" + ErrorFormatter.format(e)));
        }
    }

    public void setForegroundDrawableRes(@DrawableRes int foregroundDrawableResId) {
        try {
            setForegroundDrawable(ContextCompat.getDrawable(getContext(), foregroundDrawableResId));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 5 for the full self-composed style, -1 when the size is unknown, 3 when the area's
     * ratio is more than 20% wider than the material's, 2 when it is more than 20% narrower, else
     * 1. Example: a gap of -0.04 gives 1 and -0.70 gives 2. A 1080x1920 material in a 1440x2000
     * area gives (0.72 - 0.5625) / 0.5625 = 0.28, which is mode 3.
     */
    private void calcRenderMode(float ratioGap) {
        try {
            int adapterRenderMode;
            if (AdHelper.isFullAdapterStyle(adModel)) {
                adapterRenderMode = 5;
            } else if (ratioGap == -99.0F) {
                adapterRenderMode = -1;
            } else if (ratioGap > 0.2F) {
                adapterRenderMode = 3;
            } else if (ratioGap < -0.2F) {
                adapterRenderMode = 2;
            } else {
                adapterRenderMode = 1;
            }
            adModel.renderMode = adapterRenderMode;
            Logger.debug("[splash]  calRenderMode : " + adapterRenderMode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置开屏页面 底部自定义区域。
     *
     * @param layoutResource 布局文件
     * @param height         整体高度：px
     */
    public void setLogoLayout(@LayoutRes int layoutResource, int height) {
        try {
            // Only stored here: addLogoView reads the layout in createAdContainerLayout, and
            // getRealShowPxH subtracts the height.
            this.logoLayoutRes = layoutResource;
            logoHeight = height;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejects destroyed, currently rendering and already shown ads, in that order, each with a
     * tip; only the destroyed and already-shown cases are reported as errors.
     */
    public void show(ViewGroup adContainer) {
        try {
            prepareShow();
            renderStartTime = System.currentTimeMillis();
            if (destroyed) {
                AdUtil.showTip("当前广告已被销毁，无法展示。");
                notifyRenderFail(new ADError(314, "广告已被销毁"));
                return;
            }
            if (rendering) {
                AdUtil.showTip("当前广告正在展示中，无法重复展示");
                return;
            }
            if (containerShown) {
                AdUtil.showTip("同一条广告不允许多次展示，请再次拉取后展示");
                notifyRenderFail(new ADError(313, "不允许多次展示"));
                return;
            }
            prepareShowSplash();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void delayStart(long startDelay) {
    }

    /**
     * Stores the error, notifies the render listener, resets state, reports through AdDispatcher
     * and destroys. Because destroy nulls both listeners, a second failure is passed to neither of
     * them.
     */
    private void notifyRenderFail(ADError adError) {
        try {
            this.adError = adError;
            LTAdSDKRenderListener listener = renderListener;
            if (listener != null) {
                listener.onRenderFail(adError);
            }
            resetState();
            AdDispatcher.notifyError(this, splashListener, adError);
            destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setAdContainer(ViewGroup container) {
        adContainer = container;
    }

    /**
     * 根据视频播放进度 刷新剩余秒数
     *
     * @param position 当前播放位置
     * @param duration 视频总时长
     */
    private void updateCountdown(long position, long duration) {
        // Adds 480 ms before rounding to whole seconds: 4300 ms left gives round(4.78) = 5, 4000
        // gives round(4.48) = 4, and 10 ms gives round(0.49) = 0. Ticks are reported once per 500
        // ms bucket of remaining time: 4300 and 4100 both fall in bucket 8, so only the first
        // reaches onADTick.
        long remainTime = duration - position;
        float tempSec = (480L + remainTime) / 1000.0F;
        try {
            long remainSec = Math.round(tempSec);
            Logger.debug("" + remainSec + "真实剩余时间 == " + remainTime);
            skipCountdownSec = (int) remainSec;
            TextView skipView = getSkipView();
            if (remainSec >= 0L && !usesCustomSkipView && skipView != null) {
                skipView.setText(String.format(skipText, remainSec));
            }
            if (splashListener != null) {
                // 防重（间隔0.5s）
                long tick = remainTime / 500L;
                if (tick >= 0L && tick != lastTickTime) {
                    lastTickTime = tick;
                    splashListener.onADTick(remainTime < 0L ? 0L : remainTime);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加交互区域底部布局
     */
    private void addInteractionBar(RelativeLayout parent) {
        // Builds a rounded, translucent pill at the bottom holding a title and an optional
        // description. It is skipped for interactionType 3 or when a render view is shown, and its
        // touches become clicks with area key 1.
        try {
            if (adModel == null) {
                return;
            }
            if (isShowedRenderView) {
                return;
            }
            if (adModel.interactionType == 3) {
                return;
            }
            LinearLayout layoutHolder = new LinearLayout(getContext());
            layoutHolder.setGravity(Gravity.CENTER);
            layoutHolder.setOrientation(LinearLayout.VERTICAL);

            int dp12 = BYDisplay.dp2px(12);
            int dp8 = BYDisplay.dp2px(8);
            layoutHolder.setPadding(dp12, dp8, dp12, dp8);
            // 圆角背景
            GradientDrawable shapeDrawable = new GradientDrawable();
            shapeDrawable.setColor(Color.BLACK);
            shapeDrawable.setStroke(2, ContextCompat.getColor(getContext(), R.color.ltmb_ad_by_white));
            // A radius far above half the height gives fully rounded ends; an alpha of 88 out of
            // 255 is about 35% opacity.
            shapeDrawable.setCornerRadius(900.0F);
            shapeDrawable.setAlpha(88);
            layoutHolder.setBackground(shapeDrawable);

            TextView titleTextView = new TextView(getContext());
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
            titleTextView.setTextColor(Color.WHITE);
            String title = "";
            if (adModel != null) {
                if (adModel.isSwipeInteraction()) {
                    title = "";
                } else if (adModel.isAppDownload) {
                    String actionText = InteractionHelper.getActionText(adModel);
                    if (BYStringUtil.isNotEmpty(actionText)) {
                        title = actionText;
                    }
                }
            }
            titleTextView.setText(title);

            TextView detailTextView = new TextView(getContext());
            detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
            detailTextView.setTextColor(Color.WHITE);
            // 描述文案
            String descTxt = "";
            if (adModel != null) {
                if (!TextUtils.isEmpty(adModel.actionText)) {
                    int interactionType = adModel.interactionType;
                    // With action text present, the description is chosen by interactionType: one
                    // text for 2, one for 4 and one for all others.
                    descTxt = interactionType == 2 ? "跳转至三方应用或下载"
                            : interactionType == 4 ? "跳转至三方应用或小程序"
                            : "跳转至三方应用或详情页";
                } else {
                    int interactionType = adModel.interactionType;
                    if (interactionType == 2) {
                        descTxt = "";
                    } else if (interactionType == 4) {
                        descTxt = "";
                    }
                }
            }
            detailTextView.setText(descTxt);

            boolean hideDesc;
            // 服务器下发的数据
            String serverInteractionText = adModel.serverInteractionText;
            // Server-provided text overrides both texts above: its first part becomes the title
            // and its second part the description, and an empty second part removes the
            // description line.
            if (BYStringUtil.isNotEmpty(serverInteractionText)) {
                String[] parts = serverInteractionText.split("", 2);
                String firstPart = parts.length > 0 ? parts[0] : "";
                String secondPart = parts.length > 1 ? parts[1] : "";

                Logger.info(logTag + "serverInteractionText第一部分: " + firstPart);
                Logger.info(logTag + "serverInteractionText第二部分: " + secondPart);
                if (BYStringUtil.isEmpty(secondPart)) {
                    hideDesc = true;
                } else {
                    detailTextView.setText(secondPart);
                    hideDesc = false;
                }
                titleTextView.setText(firstPart);
            } else {
                hideDesc = false;
            }

            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutHolder.addView(titleTextView, titleParams);
            if (!hideDesc) {
                LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                descParams.setMargins(0, BYDisplay.dp2px(6), 0, 0);
                layoutHolder.addView(detailTextView, descParams);
            }

            layoutHolder.setClickable(true);
            // 触发 onClick 事件
            layoutHolder.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, MotionEvent event) {
                    if (dispatcher != null) {
                        if (clickParams != null) {
                            clickParams.put("fromAction", 2);
                            clickParams.put("mercury_click_area_key", 1);
                        }
                        dispatcher.handleClick(clickParams, event, adModel, v, new BYBaseCallBack() {
                            @Override
                            public void call() {
                                onAdClicked();
                            }
                        });
                    }
                    // Returning false leaves the event unconsumed, so the clickable pill still
                    // gets its normal press handling.
                    return false;
                }
            });
            RelativeLayout.LayoutParams containerLayoutP = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            containerLayoutP.addRule(RelativeLayout.CENTER_HORIZONTAL);
            containerLayoutP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            int sideMargin = BYDisplay.dp2px(35);
            containerLayoutP.setMargins(sideMargin, 0, sideMargin, BYDisplay.dp2px(80));
            layoutHolder.setMinimumHeight(BYDisplay.dp2px(58));

            parent.addView(layoutHolder, containerLayoutP);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 构造素材信息
     */
    private void buildMaterialInfo(AdModel model) {
        // Image ads take the first image URL and become GIF when it ends in ".gif"; video ads take
        // the video URL; other types leave the type and URL unset.
        try {
            SplashData data = adData;
            if (data != null) {
                int materialType = model.adType;
                if (materialType == 1) {
                    data.materialType = ADMaterialType.IMG;
                    String materialUrl = model.imageUrls.get(0);
                    if (materialUrl.endsWith(".gif")) {
                        adData.materialType = ADMaterialType.GIF;
                    }
                    adData.materialUrl = materialUrl;
                } else if (materialType == 2) {
                    data.materialType = ADMaterialType.VIDEO;
                    data.materialUrl = model.videoUrl;
                }
            }
            Logger.debug(logTag + "" + adData);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setForegroundDrawable(Drawable foregroundDrawable) {
        this.foregroundDrawable = foregroundDrawable;
    }

    @Deprecated
    public void loadAdAndShow(ViewGroup container) {
        if (container != null) {
            adContainer = container;
        }
        autoShow = true;
        loadAD();
    }

    @Override
    public void onAdFailed(ADError errInf) {
        LTAdSDKRequestListener listener = requestListener;
        if (listener != null) {
            listener.onAdFailed(errInf);
        }
        AdDispatcher.notifyError(errInf, splashListener);
    }

    @Override
    public void loadAd(AdModel model) {
        Logger.debug(logTag + "adRequestOk");
        adModel = model;
        try {
            AdCacheManager.cache(model);
            Logger.debug("[splash] adModel = " + model + " , mAdModel = " + adModel);
            buildMaterialInfo(adModel);
            // 在主线程中回调广告加载成功
            BYThreadUtil.switchMainThread(new BYBaseCallBack() {
                @Override
                public void call() {
                    LTAdSplashRequestListener listener = requestListener;
                    if (listener != null) {
                        listener.onAdSuccess(adData);
                    }
                    if (splashListener != null) {
                        splashListener.onADPresent();
                    }
                }
            });

            if (model.needPreload && !autoShow) {
                adLoader = new AdLoader(this, adModel, new BYAbsCallBack<Integer>() {
                    @Override
                    public void invoke(Integer status) {
                        setRenderStatus(status);
                    }
                });
                adLoader.start();
            }

            clickAssistant = new ClickAssistant();
            clickAssistant.init(this, model.interceptConfig);

            // 开始素材缓存
            AdHelper.preloadMaterial(getContext(), adModel);

            if (autoShow) {
                prepareShowSplash();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setShowInNotch(boolean showInNotch) {
        this.showInNotch = showInNotch;
    }

    // 设置广告自构图渲染器背景
    private synchronized void renderAdapterBackground(String adapterPicUrl, Drawable drawable) {
        try {
            Logger.debug("[splash] renderAdapterBG，start  ");
            int adapterRenderMode = adModel.renderMode;
            if (adapterRenderMode != 3 && adapterRenderMode != 2 && adapterRenderMode != 5) {
                Logger.debug("[splash] renderAdapterBG， not adapterRenderMode  ，skip  ");
                return;
            }
            if (adapterBgSet) {
                Logger.debug("[splash] renderAdapterBG， repeat call，skip  ");
                return;
            }
            bgView = adapterView.findViewById(R.id.iv_adapter_bg);
            adapterView.findViewById(R.id.iv_adapter_trans_bg);
            bgView.setConorRadius(0);

            NativeAdImageLoader.renderBlurBackground(getContext(), adapterPicUrl, bgView, null, adModel, new BYBaseCallBack() {
                @Override
                public void call() {
                    try {
                        long cost = System.currentTimeMillis() - renderStartTime;
                        Logger.debug(logTag + "renderAdapterBG render cost : " + cost);
                        ImageView view = picView;
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }, drawable);
            adapterBgSet = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setAllowJump(boolean allow) {
        allowJump = allow;
    }

    /**
     * 开屏页 destroy，会移除所有 视图信息
     */
    @Override
    public void destroy() {
        try {
            Logger.notice("[splash] destroy ad");
            cancelAdTimer();
            cancelLayoutTimer();
            cancelJumpTimer();

            if (isForceClose()) {
                releaseVideoAndCallbacks();
            }
            if (splashListener != null) {
                splashListener = null;
            }
            if (adData != null) {
                adData.renderListener = null;
                adData = null;
            }
            if (lifecycleListener != null) {
                lifecycleListener.target = null;
            }
            skipClickListener = null;
            touchListener = null;
            requestListener = null;
            renderListener = null;
            releaseViews();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.destroy();
            destroyed = true;
        }
    }

    @Override
    public LTAdSplashData getLTAdSplashData() {
        return adData;
    }

    @Override
    public void loadAD() {
        try {
            if (autoShow) {
                if (adContainer == null) {
                    Logger.error("[splash]  adContainer is null ,check setAdContainer()");
                }
                initCheck();
            } else if (adContainer != null && activity != null) {
                initCheck();
            }

            if (!BYUtil.isOAIDReady()) {
                Logger.notice("");
                final long startTime = System.currentTimeMillis();
                new BYScheduleTimer(10L, new BYAbsCallBack<BYScheduleTimer>() {
                    @Override
                    public void invoke(BYScheduleTimer scheduleTimer) {
                        try {
                            Logger.debug("[splash]  BYScheduleTimer running");
                            long deltaTime = System.currentTimeMillis() - startTime;
                            if (BYUtil.isOAIDReady()) {
                                Logger.debug("[splash]  OAIDReady start loadAD");
                                try {
                                    scheduleTimer.cancel();
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                                loadAdWithTimeout(requestTimeoutMs);
                            } else if (deltaTime >= 80L) {
                                Logger.debug("[splash]  BYScheduleTimer timeout start loadAD");
                                try {
                                    scheduleTimer.cancel();
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                                loadAdWithTimeout(requestTimeoutMs);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {
                loadAdWithTimeout(requestTimeoutMs);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCustomSkipView(TextView skipView) {
        customSkipTextView = skipView;
    }

    @Override
    public void setRequestListener(LTAdSplashRequestListener l) {
        requestListener = l;
    }

    @Override
    public void setRequestTimeout(int timeMillis) {
        requestTimeoutMs = timeMillis;
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        try {
            Logger.debug(logTag + "showAd() : mActivity = " + this.activity + ",activity = " + activity);
            delayStart(8000L);

            // 需在主动展示处,重新赋值展示所属页面
            if (activity != null) {
                this.activity = activity;
            } else if (container != null) {
                // 基于 adContainer，尝试进行替换 mActivity
                try {
                    Activity tempActivity = AdUtil.getActivity(container);
                    Logger.debug(logTag + "try replace mActivity use new tempActivity:" + tempActivity);
                    if (tempActivity != null) {
                        this.activity = tempActivity;
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            if (container != null) {
                adContainer = container;
            }
            if (adData != null) {
                renderListener = adData.renderListener;
            }
            show(adContainer);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 在子线程中截取视频首帧，作为自构图背景
     */
    private static class VideoFirstFrameTask implements Runnable {
        /**
         * Holds the ad through an explicit field; decoding runs on the pool thread and drawing is
         * switched back to the main thread.
         */
        private final SplashAd2 splashAd;
        private final String videoUrl;
        private final boolean isVideoLocal;
        private final long startTime;
        private final boolean needBlur;

        VideoFirstFrameTask(SplashAd2 splashAd, String videoUrl, boolean isVideoLocal, long startTime, boolean needBlur) {
            this.splashAd = splashAd;
            this.videoUrl = videoUrl;
            this.isVideoLocal = isVideoLocal;
            this.startTime = startTime;
            this.needBlur = needBlur;
        }

        @Override
        public void run() {
            Bitmap frame = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (isVideoLocal) {
                    // A local cache URL is read through its file path; a remote one is opened with
                    // an empty header map.
                    retriever.setDataSource(Uri.parse(videoUrl).getPath());
                } else {
                    retriever.setDataSource(videoUrl, new HashMap<String, String>());
                }
                // Asks for the frame at time 0 µs. A failure leaves frame null, and the retriever
                // is released in either case.
                frame = retriever.getFrameAtTime(0);
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            final Bitmap firstFrame = frame;
            BYThreadUtil.switchMainThread(new BYBaseCallBack() {
                @Override
                public void call() {
                    try {
                        // The loading flag is cleared even when no frame was decoded or the view
                        // is gone, so a later renderVideoFirstFrame call may try again.
                        splashAd.videoFrameLoading = false;
                        RoundConorImageView bgView = splashAd.bgView;
                        if (firstFrame == null || bgView == null) {
                            return;
                        }
                        RequestBuilder<Drawable> builder = Glide.with(splashAd.getContext()).load(firstFrame);
                        (needBlur ? builder.apply(RequestOptions.bitmapTransform(AdHelper.createBlurTransformation(splashAd.adModel))) : builder)
                                .into(bgView);
                        Logger.debug(splashAd.logTag + "renderVideoFirstFrame --FrameMode-- , cost = " + (System.currentTimeMillis() - startTime));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
