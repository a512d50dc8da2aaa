/*
 * Shows an interstitial ad over the host activity, in either a full-screen Dialog or a
 * PopupWindow. Material type 4 is built as a picture loaded through Glide, and type 15 as a video
 * played in MyVideoPlayer. Calls must come in order: show(Activity) binds the activity, registers
 * lifecycle callbacks and computes the window size, then show() validates the model, builds the
 * container and posts loadAndShow to the main thread. Shown reporting, rendering and download
 * binding wait until the content is ready: the image listener handles pictures, and the first
 * video progress tick handles video. Failures funnel through reportError, and destroy tears down
 * the windows, the lifecycle registration, the renderer and the player.
 */
package com.elvazo.ltsdk.core.by.core.interstitial;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.elvazo.ltsdk.core.by.R;
import com.elvazo.ltsdk.core.by.basic.device.BYDisplay;
import com.elvazo.ltsdk.core.by.basic.itf.BYAbsCallBack;
import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.basic.util.BYThreadUtil;
import com.elvazo.ltsdk.core.by.core.AdBaseView;
import com.elvazo.ltsdk.core.by.core.AdDispatcher;
import com.elvazo.ltsdk.core.by.core.AdLoader;
import com.elvazo.ltsdk.core.by.core.config.ActivityLifecycleListener;
import com.elvazo.ltsdk.core.by.core.config.BannerImageListener;
import com.elvazo.ltsdk.core.by.core.model.AdDownloadConfig;
import com.elvazo.ltsdk.core.by.core.model.AdImageSource;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.core.widget.AdTouchSource;
import com.elvazo.ltsdk.core.by.core.widget.VideoPlayerCallback;
import com.elvazo.ltsdk.core.by.downloads.AdClickManager;
import com.elvazo.ltsdk.core.by.thirdParty.error.ErrorFormatter;
import com.elvazo.ltsdk.core.by.thirdParty.glide.Glide;
import com.elvazo.ltsdk.core.by.thirdParty.glide.load.engine.GlideException;
import com.elvazo.ltsdk.core.by.thirdParty.glide.request.target.Target;
import com.elvazo.ltsdk.core.by.thirdParty.jzvideo.Jzvd;
import com.elvazo.ltsdk.core.by.thirdParty.jzvideo.MyVideoPlayer;
import com.elvazo.ltsdk.core.by.util.ADError;
import com.elvazo.ltsdk.core.by.util.AdCacheManager;
import com.elvazo.ltsdk.core.by.util.AdImageUrlBuilder;
import com.elvazo.ltsdk.core.by.util.AdRenderer;
import com.elvazo.ltsdk.core.by.util.AdUtil;
import com.elvazo.ltsdk.core.by.util.Logger;

/**
 * Display state lives in the fields below and is shared by the build, show and teardown paths. An
 * instance shows at most one window at a time, because show() returns early while the dialog or
 * popup is still showing.
 */
@Deprecated
public class InterstitialAdWindow extends AdBaseView implements MercuryInterstitialWrapConfig {

    /**
     * Created only by showDialog. loadAndShow dismisses and nulls it before opening a new window,
     * and show() checks it to refuse a second display.
     */
    Dialog dialog;
    PopupWindow popupWindow;
    /**
     * When true, loadAndShow opens the ad with showPopup; otherwise it uses showDialog. Set
     * through isPopupWindow.
     */
    boolean popupMode = false;

    /**
     * 图片物料展示需要从外部设定最大宽高
     * 然后程序控制大小
     */
    int maxWidth = 0;
    /**
     * Caller bounds for the window size. Both must be positive for calculateSize to apply them,
     * and they are read only during show(Activity), so setMaxSize must be called before it.
     */
    int maxHeight = 0;
    /**
     * popupX centres the popup horizontally. Both offsets are used only on the API 24
     * showAsDropDown path, where onResourceReady also recomputes popupY once the image height is
     * known.
     */
    int popupX = 0;
    int popupY = 0;

    /**
     * Starting mute state handed to the player; the volume button flips it.
     */
    boolean videoMuted = true;
    boolean isVideoAd = false;
    /**
     * Makes showVideo do its shown, render and download work once, even though every progress tick
     * calls it.
     */
    boolean videoCallbackShown = false;
    /**
     * 容器， 用来装图片或视频
     */
    RelativeLayout container;
    ImageView imageView;
    /**
     * 视频声音开关按钮
     */
    ImageView volumeButton;
    MyVideoPlayer videoPlayer;
    /**
     * Video box size. The width starts as viewWidth from initSize and is lowered only when the
     * aspect-fit height has to be capped.
     */
    int videoLayoutWidth;
    int videoLayoutHeight;

    InterstitialADListener adListener;
    /**
     * Forwards touches to the dispatcher and returns false, so the view's own click handling still
     * runs.
     */
    private View.OnTouchListener touchListener;

    /**
     * Window content bounds, set by initSize and then calculateSize; by default they are 80% of
     * each screen side.
     */
    int viewWidth;
    int viewHeight;
    /**
     * 55dp. Image ads pass it to AdUtil.resizeView, and the default popupY subtracts it from the
     * screen height.
     */
    int bottomBarHeight;

    /**
     * Created in buildView and attached to the Glide request in loadAndShow, so buildView must run
     * first.
     */
    BannerImageListener imageLoadListener;

    /**
     * Only stores the listener. No activity is bound here, so show(Activity) is needed before
     * anything can be displayed.
     */
    public InterstitialAdWindow(Context context, String posId, final InterstitialADListener listener) {
        super(context, posId);
        adListener = listener;
    }

    @Override
    public void setMaxSize(int maxWidth, int maxHeight) {
        try {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void isPopupWindow(boolean isPopupWindow) {
        popupMode = isPopupWindow;
    }

    @Override
    public void setVideoMute(boolean mute) {
        videoMuted = mute;
    }


    @Override
    public void setOrientation(int orientation) {
    }

    @Override
    public void setMaterialConorRadius(int radius) {
    }

    @Override
    public void setUseDialog(boolean useDialog) {
    }

    @Override
    public void setAdListener(InterstitialADListener listener) {
        adListener = listener;
    }

    /**
     * Checks three things in order: a bound activity, a model that AdDispatcher.checkAd accepts,
     * and no window already showing. The third case returns silently without telling the listener.
     * Any throwable is reported as error 316 carrying the formatted exception.
     */
    @Override
    public void show() {
        try {
            if (activity == null) {
                AdUtil.printInfo("未获取到activity信息，请检查调用方法");
                reportError(new ADError(310, "未获取到activity信息，请检查调用方法"));
                return;
            }
            ADError e = AdDispatcher.checkAd(InterstitialAdWindow.this, adModel, 5);
            if (null != e) {
                reportError(e);
                return;
            }
            if ((dialog != null && dialog.isShowing()) || (popupWindow != null && popupWindow.isShowing())) {
                String msg = "当前广告正在展示中";
                AdUtil.printInfo(msg);
                return;
            }
            // The view is built on the calling thread, while window creation and loading are
            // posted to the main thread. buildView creates imageLoadListener, which loadAndShow
            // needs.
            buildView(adModel);
            if (container == null) {
                return;
            }
            runWhenReady(new BYBaseCallBack() {
                @Override
                public void call() {
                    loadAndShow();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            reportError(new ADError(316, "try catch Throwable:" + ErrorFormatter.format(e)));
        }
    }

    /**
     * Builds the container for the model's material type and wires up its listeners. The container
     * is created with the activity, so show(Activity) must have run first. An unknown type drops the
     * container, reports ADError.parseErr(211) and returns before the close button and dispatcher
     * binding are set up, so show opens no window.
     */
    private void buildView(final AdModel model) {
        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (dispatcher != null) {
                    dispatcher.handleClick(clickParams, event, model, v, adListener);
                }
                return false;
            }
        };
        container = new RelativeLayout(activity);
        // Chooses the sizing branch in loadAndShow, so it must match the material-type branches
        // below.
        isVideoAd = model.materialType == 15;

        if (model.materialType == 4) {
            // Light grey shows until the picture arrives; onResourceReady then switches the
            // background to transparent.
            container.setBackgroundColor(Color.LTGRAY);
            imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            // Together with adjustViewBounds, these caps keep the image's aspect ratio within
            // viewWidth by viewHeight.
            imageView.setMaxWidth(viewWidth);
            imageView.setMaxHeight(viewHeight);

            imageView.setClickable(true);
            imageView.setOnTouchListener(touchListener);

            imageLoadListener = new BannerImageListener(adListener) {
                @Override
                public boolean onImageLoaded(Drawable drawable) {
                    // The load completes asynchronously, so the activity may already be gone.
                    // Reporting error 314 here stops the shown notification from going out.
                    if (AdUtil.isActivityDestroyed((activity))) {
                        String msg = "resourceLoaded 检测到activity已被销毁，跳过展示。";
                        Logger.error(msg);
                        ADError adError = new ADError(314, msg);
                        reportError(adError);
                        return false;
                    }
                    // Shown is reported only once the picture is decoded, not when the window
                    // opens.
                    if (dispatcher != null) {
                        dispatcher.notifyExpose(InterstitialAdWindow.this, model, adListener, null);
                    }

                    container.setBackgroundColor(Color.TRANSPARENT);
                    int width = drawable.getIntrinsicWidth();
                    int height = drawable.getIntrinsicHeight();
                    // The fit works height first. A 600x1000 drawable with viewHeight 800 and
                    // viewWidth 500 gives a layoutHeight of 800 and a width of 600*800/1000 = 480,
                    // which is under the 500 cap. When the width cap applies, the height is left
                    // unchanged.
                    int layoutHeight = Math.min(height, viewHeight);
                    int layoutWidth = Math.min(width * layoutHeight / height, viewWidth);
                    AdUtil.resizeView(container, layoutWidth, layoutHeight, true);
                    Logger.info("layoutWidth == " + layoutWidth + "  layoutHeight == " + layoutHeight + "  width == " + width + "  height == " + height);
                    // On API 24 the popup was placed with showAsDropDown, so it is moved to
                    // screenHeight/2 minus two thirds of the image height. For a 1920 screen and a
                    // 900 high image that is 960 - 600 = 360. On other versions the popup was
                    // centred with showAtLocation and is not moved.
                    if (popupMode && popupWindow != null && popupWindow.isShowing()) {
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                            popupY = screenHeight / 2 - layoutHeight * 2 / 3;
                            Logger.info("popOffY == " + popupY + "  width == " + width + "  height == " + height);
                            popupWindow.update(container, popupX, popupY, -1, -1);
                        }
                    }
                    // Rendering and download binding run only after the image is ready, against
                    // the container that was just resized.
                    renderAd(adModel);
                    bindDownload(adModel);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    try {
                        String detail = e == null ? "" : e.getMessage();
                        ADError error = new ADError(301, "glide err , detail :" + detail);
                        reportError(error);
                        // reportError must come before destroy, because destroy nulls adListener
                        // and the error would otherwise reach no one.
                        InterstitialAdWindow.this.destroy();
                    } catch (Throwable r) {
                        r.printStackTrace();
                    }
                    return super.onLoadFailed(e, model, target, isFirstResource);
                }
            };
            if (container != null) {
                container.removeAllViews();
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else if (model.materialType == 15) {
            container.setBackgroundColor(Color.BLACK);
            int orientation = activity.getResources().getConfiguration().orientation;
            // Portrait assumes 720x1280 video, so the height is viewWidth*1280/720; a width of 576
            // gives 1024. If that exceeds viewHeight, say 900, the height becomes 900 and the
            // width 900*720/1280 = 506. Landscape uses the inverse 1280x720 ratio.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                videoLayoutHeight = (int) (viewWidth / 720f * 1280.0);
                if (videoLayoutHeight > viewHeight) {
                    videoLayoutHeight = viewHeight;
                    videoLayoutWidth = (int) (videoLayoutHeight / 1280f * 720.0);
                }
            } else {
                videoLayoutHeight = (int) (viewWidth / 1280f * 720.0);
                if (videoLayoutHeight > viewHeight) {
                    videoLayoutHeight = viewHeight;
                    videoLayoutWidth = (int) (videoLayoutHeight / 720f * 1280f);
                }
            }
            Logger.debug("video layout size, vw = " + viewWidth + ", vh = " + videoLayoutHeight);
            AdUtil.resizeView(container, videoLayoutWidth, videoLayoutHeight, true);
            Logger.debug("video layout size, background   width = " + container.getLayoutParams().width + ", vh = " + videoLayoutHeight);
            videoPlayer = new MyVideoPlayer(activity);
            videoPlayer.init(activity);
            VideoPlayerCallback videoPlayerCallback = new VideoPlayerCallback() {
                @Override
                public void start() {
                }

                @Override
                public void onVideoReady(long videoDuration) {
                }

                // Progress, not start or ready, is what marks the video as shown; showVideo
                // ignores every call after the first.
                @Override
                public void onVideoProgress(long pos) {
                    showVideo();
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onVideoError(ADError adError) {
                    // Player errors go through reportError, which clears state before notifying
                    // the listener.
                    reportError(adError);
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoStop() {
                }

                @Override
                public void onVideoRelease() {
                }
            };
            // Same forwarding as touchListener, but a separate instance is handed to the player.
            View.OnTouchListener videoTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (dispatcher != null) {
                        dispatcher.handleClick(clickParams, event, model, v, adListener);
                    }
                    return false;
                }
            };
            videoPlayer.bindAd(dispatcher, this, adModel, videoMuted, videoPlayerCallback, videoTouchListener);
            container.addView(videoPlayer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Added after the player, so it is drawn on top of the player inside the
            // RelativeLayout.
            addVolumeButton();
        } else {
            container = null;
            reportError(ADError.parseErr(211));
            return;
        }
        // These steps are shared by both material types, and each acts on the finished container.
        showContainerPlaceholder(container);
        bindCloseListener();
        if (dispatcher != null) {
            dispatcher.bindAdView(container);
        }
    }

    /**
     * Adds a 25dp square at the top-left of the video. The 23 and 15 margins are raw pixels. The
     * button stays hidden until showVideo reveals it. Each click flips videoMuted, passes the new
     * state to the player and redraws the icon.
     */
    private void addVolumeButton() {
        try {
            volumeButton = new ImageView(activity);
            updateVolumeIcon();
            int size = BYDisplay.dp2px(25);

            container.removeView(volumeButton);
            RelativeLayout.LayoutParams rpg = new RelativeLayout.LayoutParams(size, size);
            rpg.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rpg.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            int margin = 15;
            rpg.setMargins(23, margin, 0, 0);
            container.addView(volumeButton, rpg);
            volumeButton.setVisibility(View.GONE);
            int padding = BYDisplay.dp2px(2);
            volumeButton.setPadding(padding, padding, padding, padding);
            volumeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoMuted = !videoMuted;
                    videoPlayer.b(videoMuted);
                    updateVolumeIcon();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A close click calls onADClosed before destroy, because destroy nulls adListener.
     */
    private void bindCloseListener() {
        try {
            if (dispatcher != null) {
                dispatcher.addCloseButton(container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adListener != null) {
                            adListener.onADClosed();
                        }
                        destroy();
                    }
                }, 2);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears renderFlag on the model before rendering, then reports rendered through
     * AdDispatcher.notifyRendered from the renderer's callback. For images it is called from
     * onResourceReady; for video, showVideo calls it under the videoCallbackShown guard.
     */
    private void renderAd(final AdModel adModel) {
        try {
            if (adRenderer != null) {
                adModel.renderFlag = false;
                adRenderer.render(dispatcher, adModel, container, null, new BYBaseCallBack() {
                    @Override
                    public void call() {
                        AdDispatcher.notifyRendered(adModel, null, adListener);
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the listener first, so this class sends no callbacks during teardown. It then
     * unregisters the lifecycle callbacks, dismisses the windows, detaches the lifecycle
     * listener's owner, and releases the renderer and player. super.destroy sits in finally, so
     * base cleanup runs even if one of these steps throws.
     */
    @Override
    public void destroy() {
        try {
            if (adListener != null) {
                adListener = null;
            }
            Application application = AdUtil.getApplication(activity);
            if (null != application) {
                application.unregisterActivityLifecycleCallbacks(lifecycleListener);
            }
            resetView();

            if (lifecycleListener != null) {
                lifecycleListener.target = null;
            }
            if (adRenderer != null) {
                adRenderer.release();
            }
            if (videoPlayer != null) {
                videoPlayer.releasePlayer();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.destroy();
        }
    }

    /**
     * Dismisses both windows, then empties and nulls the container. After this, buildView must run
     * again before the ad can be shown.
     */
    public void resetView() {
        try {
            dismissPopup();
            dismissDialog();
            if (container != null) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
                container = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog only if it is showing, and keeps the reference; loadAndShow is the
     * method that nulls it.
     */
    public void dismissDialog() {
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void dismissPopup() {
        try {
            if (null != popupWindow && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The entry point. It binds the activity, and only when one was obtained does it set up sizes
     * and lifecycle callbacks before calling show(). Without an activity, show() reports error
     * 310.
     */
    @Override
    public void show(Activity mActivity) {
        attachActivity(mActivity);
        if (hasActivity) {
            registerLifecycle();
        }
        show();
    }

    /**
     * Every failure path ends here. resetState runs before the static AdDispatcher.notifyError, so
     * state is already reset when the listener learns of the error.
     */
    private void reportError(final ADError error) {
        try {
            resetState();
            AdDispatcher.notifyError(InterstitialAdWindow.this, adListener, error);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the download info row full width along the bottom of the container, with margins of
     * 6dp left and top, 40dp right and 5dp bottom. Touches on the row are forwarded to the
     * dispatcher like touches on the ad itself; the click callback only logs.
     */
    private void bindDownload(final AdModel model) {
        try {
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = BYDisplay.dp2px(6);
            layoutParam.setMargins(margin, margin, BYDisplay.dp2px(40), BYDisplay.dp2px(5));
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            AdDownloadConfig config = new AdDownloadConfig();
            config.container = container;
            config.layoutParams = layoutParam;
            config.clickCallback = new BYAbsCallBack<Integer>() {
                @Override
                public void invoke(Integer rc) {
                    Logger.info(logTag + " 点击了下载六要素");

                }
            };
            config.touchListener = new AdTouchSource.TouchListener() {
                @Override
                public void onTouch(View view, MotionEvent event) {
                    try {
                        if (dispatcher != null) {
                            dispatcher.handleClick(clickParams, event, model, view, adListener);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            };
            AdClickManager.addDownloadInfo(model, config);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled and ignores outside touches and the back key, so it closes
     * only through the close button from bindCloseListener. Window attributes are set after
     * show(): centred, viewWidth wide, wrap-content height, on a transparent decor with no
     * padding.
     */
    private void showDialog() {
        try {
            dialog = new Dialog(activity, R.style.ltmb_ad_by_FullScreenDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(container);
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                lp.width = viewWidth;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs prepare and initSize, then creates the lifecycle listener once and reuses it
     * afterwards. Unregistering before registering keeps a single registration when show(Activity)
     * is called again.
     */
    private void registerLifecycle() {
        try {
            Logger.info(logTag + "initHasActivity");
            init();
            initSize();
            if (lifecycleListener == null) {
                lifecycleListener = new ActivityLifecycleListener() {
                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        super.onActivityDestroyed(activity);
                        // These callbacks arrive for every activity in the application, so each
                        // handler acts only for the bound activity.
                        if (activity == InterstitialAdWindow.this.activity) {
                            destroy();
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        super.onActivityPaused(activity);
                        if (activity == InterstitialAdWindow.this.activity) {
                            if (null != adRenderer) {
                                adRenderer.activityPaused = true;
                            }

                            // Jzvd playback is paused along with the activity. The renderer is
                            // paused only when the ad is not already paused and the model asks to
                            // pause with the activity.
                            Jzvd.clearSavedProgress(activity, null);
                            Jzvd.goOnPlayOnPause();
                            if (!paused && adModel != null) {
                                if (adModel.pauseWithActivity && adRenderer != null) {
                                    adRenderer.pause();
                                }
                            }
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        super.onActivityResumed(activity);
                        if (activity == InterstitialAdWindow.this.activity) {
                            if (adRenderer != null) {
                                adRenderer.activityPaused = false;
                            }
                            // Mirrors the pause handling: it clears the renderer flag, resumes
                            // Jzvd playback, and resumes the renderer under the same two
                            // conditions.
                            Jzvd.goOnPlayOnResume();
                            if (!paused && adModel != null) {
                                if (adModel.pauseWithActivity && adRenderer != null) {
                                    adRenderer.resume();
                                }
                            }
                        }
                    }
                };
            }
            Application application = AdUtil.getApplication(activity);
            if (null != application) {
                application.unregisterActivityLifecycleCallbacks(lifecycleListener);
                application.registerActivityLifecycleCallbacks(lifecycleListener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * By default the window takes 80% of each screen side, falling back to 290dp by 500dp when a
     * screen side is zero or less. For example, 1080x1920 gives 864x1536 and a popupX of 108.
     * calculateSize then overrides these values when caller bounds are set.
     */
    private void initSize() {
        try {
            viewWidth = screenWidth * 8 / 10;
            if (viewWidth <= 0) {
                viewWidth = BYDisplay.dp2px(290);
            }
            viewHeight = screenHeight * 8 / 10;
            if (viewHeight <= 0) {
                viewHeight = BYDisplay.dp2px(500);
            }
            bottomBarHeight = BYDisplay.dp2px(55);
            popupX = (screenWidth - viewWidth) / 2;
            // The default popupY is half of the screen height minus the 55dp bar; calculateSize
            // leaves it unchanged.
            popupY = (screenHeight - bottomBarHeight) / 2;
            calculateSize();
            videoLayoutWidth = viewWidth;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Clamps each caller bound to between a third of the screen and the full screen. On a
     * 1080-wide screen, 2000 becomes 1080, 200 becomes 360 and 700 stays as it is. Nothing is
     * applied unless both bounds are positive.
     */
    private void calculateSize() {
        if (this.maxWidth > 0 && this.maxHeight > 0) {
            int minWidth = this.screenWidth / 3;
            int minHeight = this.screenHeight / 3;
            if (this.maxWidth > this.screenWidth) {
                this.viewWidth = this.screenWidth;
            } else if (this.maxWidth < minWidth) {
                this.viewWidth = minWidth;
            } else {
                this.viewWidth = this.maxWidth;
            }
            if (this.maxHeight > this.screenHeight) {
                this.viewHeight = this.screenHeight;
            } else if (this.maxHeight < minHeight) {
                this.viewHeight = minHeight;
            } else {
                this.viewHeight = this.maxHeight;
            }
            this.popupX = (this.screenWidth - this.viewWidth) / 2;
        }
    }

    /**
     * The popup is viewWidth wide with wrap-content height, and ColorDrawable(0) gives it a
     * transparent background. API 24 anchors it with showAsDropDown at popupX and popupY; other
     * versions centre it on the decor view, shifted down by half of AdUtil.getScreenOffset.
     * Because it is not focusable, key input stays with the activity.
     */
    private void showPopup() {
        try {
            popupWindow = new PopupWindow(container, viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                popupWindow.showAsDropDown(activity.getWindow().getDecorView(), popupX, popupY, Gravity.CENTER);
            } else {
                int centerOffset = AdUtil.getScreenOffset(activity) / 2;
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, centerOffset);
            }
            popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
            popupWindow.setFocusable(false);
            popupWindow.update();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. Any older dialog or popup is dismissed and nulled, so every display
     * gets a fresh window. onADOpened fires as soon as the window is up, before any shown
     * notification.
     */
    private void loadAndShow() {
        try {
            AdUtil.prepareActivity(activity);
            try {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Only the first image URL is used. It goes through AdImageUrlBuilder, and the Glide
            // request is submitted via AdCacheManager.execute. The window opens without waiting
            // for the request to finish.
            if (adModel.materialType == 4) {
                final String picUrl = AdImageUrlBuilder.build(activity, new AdImageSource(adModel.imageUrls.get(0), adLoader));
                Logger.info(logTag + " start load pic url = " + picUrl);
                AdCacheManager.execute(new BYBaseCallBack() {
                    @Override
                    public void call() {
                        Glide.with(activity).load(picUrl).listener(imageLoadListener).into(imageView);
                    }
                });
            }
            if (popupMode) {
                showPopup();
            } else {
                showDialog();
            }
            // Video reapplies its computed box size once the window holds the container. Image
            // sizing goes through AdUtil.resizeView with the bar height.
            if (!isVideoAd) {
                AdUtil.resizeView(container, viewWidth, bottomBarHeight);
            } else {
                AdUtil.resizeView(container, videoLayoutWidth, videoLayoutHeight, true);
            }
            if (adListener != null) {
                adListener.onADOpened();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The icon follows videoMuted: the off icon when muted, the on icon otherwise, both over a
     * round grey background.
     */
    private void updateVolumeIcon() {
        try {
            volumeButton.setImageResource(videoMuted ? R.drawable.ltmb_ad_by_ic_express_volume_off : R.drawable.ltmb_ad_by_ic_express_volume_on);
            volumeButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ltmb_ad_by_round_gray));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * synchronized together with videoCallbackShown, so the body runs once per instance even under
     * repeated progress ticks. A destroyed activity instead reports error 314 on every call. The
     * flag is set even if one of the inner steps throws.
     */
    private synchronized void showVideo() {
        try {
            if (AdUtil.isActivityDestroyed(activity)) {
                String msg = "videoShow 检测到activity已被销毁，跳过展示。";
                Logger.error(msg);
                ADError adError = new ADError(314, msg);
                reportError(adError);
                return;
            }
            if (!videoCallbackShown) {
                try {
                    if (dispatcher != null) {
                        dispatcher.notifyExpose(this, adModel, adListener, null);
                    }

                    if (volumeButton != null) {
                        volumeButton.setVisibility(View.VISIBLE);
                    }
                    renderAd(adModel);
                    bindDownload(adModel);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                videoCallbackShown = true;
            } else {
                Logger.debug(logTag + "hasVideoCallBackShow, skip");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the stored adModel with the same check as show(). On success it creates an
     * AdReporter and starts an AdLoader preload when the received model asks for one and no
     * preload has finished. It then posts onADReceived to the main thread.
     */
    @Override
    public void loadAd(AdModel model) {
        try {
            ADError error = AdDispatcher.checkAd(InterstitialAdWindow.this, adModel, 5);
            if (error != null) {
                reportError(error);
            } else {
                new AdCacheManager.AdReporter(adModel);
                if (model.needPreload && !preloadDone) {
                    adLoader = new AdLoader(this, adModel, new BYAbsCallBack<Integer>() {
                        @Override
                        public void invoke(Integer rc) {
                        }
                    });
                    adLoader.start();
                }
                BYThreadUtil.switchMainThread(new BYBaseCallBack() {
                    @Override
                    public void call() {
                        if (adListener != null) {
                            adListener.onADReceived();
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Load failures go straight to the listener through AdDispatcher.notifyError, without calling
     * resetState.
     */
    @Override
    public void onAdFailed(ADError error) {
        AdDispatcher.notifyError(error, adListener);
    }
}
