/*
 * Shows one pre-roll ad from a panel that plays a sequence of them, as a full-width image loaded
 * with Glide or as a video in MyVideoPlayer, and moves on to the next ad when this one ends, is
 * skipped or fails. render2 builds a fresh container and starts the load, and a six-second render
 * timer fails the ad unless showAd, reached when the image arrives or the video starts, stops it
 * first. Image ads then count down with a one-second picture timer, while video ads count down
 * from player progress, and both feed updateCountdown, which drives the skip label and prepares
 * the next ad. The Timer threads only post messages to a main-looper handler, so every counter
 * changes on the main thread. playNextAd compares currentIndex with adPanel.adViews, destroy tears
 * everything down and sets released, and onRenderError reports a failure at most once.
 */
package com.elvazo.ltsdk.core.by.core.videopreroll;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvazo.ltsdk.core.by.basic.device.BYDisplay;
import com.elvazo.ltsdk.core.by.basic.itf.BYAbsCallBack;
import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.core.AdDispatcher;
import com.elvazo.ltsdk.core.by.core.config.ActivityLifecycleListener;
import com.elvazo.ltsdk.core.by.core.model.AdDownloadConfig;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.core.widget.AdTouchSource;
import com.elvazo.ltsdk.core.by.core.widget.VideoPlayerCallback;
import com.elvazo.ltsdk.core.by.downloads.AdClickManager;
import com.elvazo.ltsdk.core.by.listener.PriceListener;
import com.elvazo.ltsdk.core.by.listener.VideoProgressListener;
import com.elvazo.ltsdk.core.by.thirdParty.error.ErrorFormatter;
import com.elvazo.ltsdk.core.by.thirdParty.glide.Glide;
import com.elvazo.ltsdk.core.by.thirdParty.glide.load.DataSource;
import com.elvazo.ltsdk.core.by.thirdParty.glide.load.engine.GlideException;
import com.elvazo.ltsdk.core.by.thirdParty.glide.request.RequestListener;
import com.elvazo.ltsdk.core.by.thirdParty.glide.request.target.Target;
import com.elvazo.ltsdk.core.by.thirdParty.jzvideo.Jzvd;
import com.elvazo.ltsdk.core.by.thirdParty.jzvideo.MyVideoPlayer;
import com.elvazo.ltsdk.core.by.thirdParty.videocache.HttpProxyCacheServer;
import com.elvazo.ltsdk.core.by.util.ADError;
import com.elvazo.ltsdk.core.by.util.AdCacheManager;
import com.elvazo.ltsdk.core.by.util.AdImageUrlBuilder;
import com.elvazo.ltsdk.core.by.util.AdUtil;
import com.elvazo.ltsdk.core.by.util.Logger;
import com.elvazo.ltsdk.core.by.util.MainThreadHandler;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements PriceListener so the panel can read this ad's ecpm and push back a reported ecpm.
 */
public class VideoPrerollADViewImp implements PriceListener {

    String logTag = "[VideoPrerollADView] ";
    private Activity activity;
    private ViewGroup parent;
    private VideoPrerollPanel adPanel;
    private AdModel adModel;
    private VideoPrerollADView adView;
    private RelativeLayout container;
    private ImageView imageView;
    private MyVideoPlayer videoPlayer;

    private VideoPrerollADListener adListener;
    private VideoPrerollMediaListener mediaListener;
    private AdDispatcher eventReporter;

    /**
     * Touch bookkeeping handed to eventReporter.handleClick on every reported touch; destroy
     * clears it.
     */
    private final HashMap<String, Integer> touchRecords = new HashMap<>();
    /**
     * Set on the first onRenderError, under the instance lock, so the failure callback, error
     * report and advance to the next ad happen at most once.
     */
    private boolean errorReported = false;
    /**
     * Becomes true in destroy; canRender and updateCountdown check it so that a late callback does
     * not notify the listener or show the skip view after teardown.
     */
    private boolean released = false;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Render timeout budget in seconds, decremented once per second by message 2 until showAd
     * stops the timer or it reaches 0.
     */
    private int remainingSeconds = 6;
    private Timer picTimer;
    private TimerTask picTask;
    /**
     * Picture display time in seconds. render2 sets it to adModel.duration + 1 because the picture
     * timer's first tick fires at once and decrements it.
     */
    private int picDuration = 6;
    private HttpProxyCacheServer cacheProxy;
    /**
     * Position of this ad in adPanel.adViews; playNextAd and updateCountdown use it to find the
     * following ad.
     */
    protected int currentIndex = 0;
    /**
     * Read once per instance; when true, render2 posts the Glide load or video start to the
     * handler queue instead of running it inline.
     */
    private final boolean delayRender = AdCacheManager.isDelayRender();
    private boolean preloadEnabled = true;


    /**
     * adType 5 is the video material (see the switch in render2).
     */
    public boolean isVideoAd() {
        return adModel.adType == 5;
    }

    /**
     * Only video ads are preloaded, and only while preloadEnabled holds. Any failure is printed
     * and swallowed so preloading can never break the caller.
     */
    public void preloadResources() {
        try {
            if (adModel.adType == 5 && preloadEnabled) {
                String originalUrl = adModel.videoUrl;
                // A URL the proxy already holds is only logged; otherwise the proxy is asked to
                // fetch it ahead of playback.
                if (cacheProxy.isCached(originalUrl)) {
                    Logger.verbose("originalUrl : " + originalUrl);
                    Logger.debug(logTag + "已缓存的资源");
                } else {
                    Logger.debug(logTag + "开始提前下载第" + (currentIndex + 1) + "个贴片的素材");
                    AdImageUrlBuilder.preload(cacheProxy, originalUrl);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Lets the owner turn off preloadResources for this ad; the flag is not checked anywhere else.
     */
    public void setPreloadEnabled(boolean enabled) {
        this.preloadEnabled = enabled;
    }

    /**
     * Stores the collaborators and registers activity lifecycle callbacks. Any exception is
     * printed and swallowed, so a half-built instance can still exist and render2 must cope with
     * that.
     */
    public VideoPrerollADViewImp(@NonNull Activity activity, AdModel adModel, final VideoPrerollPanel panel, VideoPrerollADView adView, RelativeLayout parent, VideoPrerollADListener adListener) {
        try {
            this.activity = activity;
            this.adPanel = panel;
            this.adModel = adModel;
            this.adView = adView;
            this.parent = parent;
            this.adListener = adListener;
            this.eventReporter = new AdDispatcher(activity, panel);
            this.cacheProxy = AdImageUrlBuilder.getProxy(this.activity);
            // On a fresh instance the field is always null, so a new listener is built for each ad
            // view.
            if (lifecycleListener == null) {
                lifecycleListener = new ActivityLifecycleListener() {
                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        super.onActivityDestroyed(activity);
                        // Application lifecycle callbacks fire for every activity, so each
                        // override acts only when the event belongs to the activity that hosts
                        // this ad.
                        if (activity == VideoPrerollADViewImp.this.activity) {
                            destroy();
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        super.onActivityPaused(activity);
                        if (activity == VideoPrerollADViewImp.this.activity) {
                            // On pause the saved playback progress is cleared before the player is
                            // paused, so a later resume does not restore an old position.
                            Jzvd.clearSavedProgress(activity, null);
                            Jzvd.goOnPlayOnPause();
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        super.onActivityResumed(activity);
                        if (activity == VideoPrerollADViewImp.this.activity) {
                            Jzvd.goOnPlayOnResume();
                        }
                    }
                };
            }
            lifecycleListener.attach(this.activity, adModel);
            Application application = AdUtil.getApplication(VideoPrerollADViewImp.this.activity);
            if (application != null) {
                // Unregistering first keeps the same listener from being registered twice; destroy
                // removes it again.
                application.unregisterActivityLifecycleCallbacks(lifecycleListener);
                application.registerActivityLifecycleCallbacks(lifecycleListener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and attaches the view for adModel. Every failure path goes through onRenderError,
     * which reports the failure and advances to the next ad. Success is announced with
     * onRenderSuccess as soon as the container is attached; exposure comes later from showAd.
     */
    public void render2() {
        try {
            // Without a panel nothing can be laid out or advanced, so this reports at once and
            // stops.
            if (adPanel == null) {
                onRenderError(new ADError(320, "广告对象为空"));
                return;
            }
            // The panel is told before the model check, so prepareShow runs even when checkAd
            // then rejects the ad.
            adPanel.prepareShow();
            ADError renderError = AdDispatcher.checkAd(adPanel, adModel, 3);
            if (renderError != null) {
                onRenderError(renderError);
                return;
            }
            // Example: duration 5 gives picDuration 6. A duration of 0 or less keeps the default
            // of 6.
            if (adModel.duration > 0) {
                picDuration = adModel.duration + 1;
            }
            // The panel's skipSeconds is what updateCountdown compares against, so it must be set
            // from this ad before any countdown tick arrives.
            adPanel.skipSeconds = adModel.skipSeconds;
            if (eventReporter != null) {
                eventReporter.releaseView(container);
            }
            new AdCacheManager.CacheRecord(adModel);
            // A new container for every render; the old one was handed to releaseView just above.
            container = new RelativeLayout(activity);
            // 6: picture material, 5: video material
            switch (adModel.adType) {
                case 6:
                    imageView = new ImageView(activity);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    try {
                        imageView.setMaxWidth(BYDisplay.getScreenWPx());
                        imageView.setMaxHeight(BYDisplay.getScreenHPx());
                        imageView.setAdjustViewBounds(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    imageView.setClickable(true);
                    // Glide calls onLoadFailed or onResourceReady once the image request finishes,
                    // so image exposure and the picture countdown start only after the picture is
                    // really available.
                    final RequestListener<Drawable> glideListener = new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            String msg = e == null ? "" : e.getMessage();
                            ADError error = new ADError(301,
                                    "glide err , detail :" + msg);
                            onRenderError(error);
                            // Returning false lets Glide go on with its normal handling of the
                            // failure.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                         DataSource dataSource, boolean isFirstResource) {
                            // The picture timer starts before showAd, and showAd then stops only
                            // the render timeout timer.
                            startPicTimer();
                            showAd();
                            return false;
                        }
                    };
                    // Only the first entry of imageUrls is ever shown.
                    final String imageUrl = AdImageUrlBuilder.buildUrl(activity, adModel.imageUrls.get(0),false);
                    // A delay of 0 still runs the load on a later pass of the current thread's
                    // looper, after render2 has attached the container.
                    if (delayRender) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Glide.with(activity).load(imageUrl).listener(glideListener).into(imageView);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 0);
                    } else {
                        try {
                            Glide.with(activity)
                                    .load(imageUrl)
                                    .listener(glideListener)
                                    .into(imageView);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    imageView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            reportClick(v, event);
                            // Returning false leaves the event for the view's normal touch and
                            // click handling after the click is recorded.
                            return false;
                        }
                    });
                    container.addView(imageView, AdUtil.getMatchParentParams());
                    break;
                case 5:
                    videoPlayer = new MyVideoPlayer(activity);
                    // Player events are forwarded to mediaListener when one is set. start triggers
                    // exposure, onVideoError goes through the shared failure path, and
                    // onVideoComplete advances to the next ad.
                    VideoPlayerCallback playerCallback = new VideoPlayerCallback() {
                        @Override
                        public void onVideoInit() {
                            Logger.info(logTag + "onVideoInit");
                            if (mediaListener != null) {
                                mediaListener.onVideoInit(adView);
                            }
                        }

                        @Override
                        public void start() {
                            Logger.info(logTag + "onVideoStart");
                            // For video ads, exposure and the stop of the render timeout happen on
                            // playback start, not on load.
                            showAd();
                            if (mediaListener != null) {
                                mediaListener.onVideoStart(adView);
                            }
                        }

                        @Override
                        public void onVideoPause() {
                            Logger.info(logTag + "onVideoPause");
                            if (mediaListener != null) {
                                mediaListener.onVideoPause(adView);
                            }
                        }

                        @Override
                        public void onVideoResume() {
                        }

                        @Override
                        public void onVideoReady(long videoDuration) {
                            Logger.info(logTag + "onVideoReady");
                            Logger.debug(logTag + "videoDuration =" + videoDuration + "  adModel.duration" + adModel.duration);
                            if (mediaListener != null) {
                                mediaListener.onVideoReady(adView, videoDuration);
                            }
                        }

                        @Override
                        public void onVideoError(ADError error) {
                            Logger.info(logTag + "onVideoError");
                            if (mediaListener != null) {
                                mediaListener.onVideoError(adView, error);
                            }
                            // A playback error is handled like any render failure, so the error is
                            // reported once and the sequence moves on.
                            onRenderError(error);
                        }

                        @Override
                        public void onVideoLoading() {
                            Logger.info(logTag + "onVideoLoading");
                            if (mediaListener != null) {
                                mediaListener.onVideoLoading(adView);
                            }
                        }

                        @Override
                        public void onVideoLoaded() {
                            Logger.info(logTag + "onVideoLoaded");
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.info(logTag + "onVideoComplete");
                            if (mediaListener != null) {
                                mediaListener.onVideoComplete(adView);
                            }
                            // Completing the video hands over to the next ad, or closes the panel
                            // if this was the last one.
                            playNextAd();
                        }
                    };
                    // One touch handler shared with the player, so touches on the video are
                    // reported the same way as touches on the image.
                    final View.OnTouchListener touchListener = new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            reportClick(v, event);
                            return false;
                        }
                    };
                    videoPlayer.init(activity);
                    // Player progress drives the video countdown in place of the picture timer.
                    videoPlayer.setVideoProgressListener(new VideoProgressListener() {
                        @Override
                        public void onProgress(int index, long current, long duration) {
                            // Rounds the remaining milliseconds plus 450 ms to whole seconds. With
                            // duration 15000 and current 3000: (12000 + 450) / 1000 = 12.45, which
                            // rounds to 12. At current 14600: 0.85 gives 1. At 15000: 0.45 gives
                            // 0. This local value shadows the remainingSeconds field.
                            long remainingSeconds = Math.round((duration - current + 450) / 1000.0f);
                            Logger.verbose("剩余时间 == " + remainingSeconds);
                            updateCountdown(remainingSeconds, current);
                        }
                    });
                    // As with the image, the player setup and start are deferred to the looper
                    // when delayRender is set.
                    if (delayRender) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    videoPlayer.bindAd(eventReporter, adPanel, adModel, playerCallback, touchListener);
                                    videoPlayer.startVideo();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 0);
                    } else {
                        videoPlayer.bindAd(eventReporter, adPanel, adModel, playerCallback, touchListener);
                        videoPlayer.startVideo();
                    }
                    container.addView(videoPlayer, AdUtil.getMatchParentParams());
                    break;
            }
            // The container is new here, so this only keeps addView from throwing if it somehow
            // already has a parent.
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            parent.addView(container);
            // Success is reported once the container is attached, before the image or video has
            // loaded.
            if (adListener != null) {
                adListener.onRenderSuccess(adView);
            }
            // Starts the six-second render timeout; if neither onResourceReady nor start reaches
            // showAd in time, message 2 fails the ad.
            startCountdownTimer();
            // The skip view belongs to the panel and is shared by all its ads, so each render
            // replaces the click handler with one bound to this ad.
            adPanel.skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The panel advances first; the skip report then uses this ad's model and the
                    // panel's skip info.
                    playNextAd();
                    eventReporter.reportSkip(adModel, adPanel.getShowInfo());
                }
            });
            adPanel.onRenderFinished();
        } catch (Throwable e) {
            e.printStackTrace();
            onRenderError(new ADError(316, "try catch Throwable:" + ErrorFormatter.format(e)));
        }
    }

    /**
     * Advances the panel's sequence. When currentIndex is the last index (for example index 2 of 3
     * views) the panel is closed. Otherwise the next view renders first and only then is this one
     * destroyed, so the panel always has a view in place.
     */
    private void playNextAd() {
        try {
            Logger.info(logTag + "当前共" + adPanel.adViews.size() + "个贴片广告");
            // Equality is tested, not >=, so an index past the end falls to the else branch, where
            // get throws and the exception is swallowed.
            if (currentIndex + 1 == adPanel.adViews.size()) {
                Logger.info(logTag + "最后一个贴片结束，关闭广告");
                 adPanel.close();
            } else {
                try {
                    Logger.info(logTag + "第" + (currentIndex + 1) + "个贴片结束，渲染下一个");
                    // Render is called before destroy, because destroy hides the shared skip view
                    // and removes this container.
                    adPanel.adViews.get(currentIndex + 1).render();
                    destroy();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Runs once the material is showing. It stops the render timeout, reports exposure, resizes
     * the container, adds the download overlay and binds the container for event tracking. The
     * exposure listener fires only through the callback given to notifyExpose.
     */
    private void showAd() {
        try {
            // Stopping the timeout here is what keeps message 2 from failing an ad that did
            // render.
            stopCountdownTimer();
            eventReporter.notifyExpose(adPanel, adModel, new BYBaseCallBack() {
                @Override
                public void call() {
                    if (adListener != null) {
                        adListener.onADExposure(adView);
                    }
                }
            });
            // Height follows a 1280 by 720 ratio of the parent's width. For example, a 1080 px
            // wide parent gives 1080 / 1280 * 720 = 607.5, truncated to 607, and the container is
            // centered in the parent.
            int parentWidth = parent.getWidth();
            // 1280x720 aspect ratio
            int imageHeight = (int) (parentWidth / 1280.0F * 720.0);
            AdUtil.resizeView(container, parentWidth, imageHeight, RelativeLayout.CENTER_IN_PARENT);
            addDownloadArea();
            eventReporter.bindAdView(container, adModel);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a bottom-aligned, full-width band inside the container and lets AdClickManager fill
     * it with download details for the ad. Touches on the band are reported as ad clicks like
     * touches on the material.
     */
    private void addDownloadArea() {
        try {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int padding = BYDisplay.dp2px(5);
            // The larger right margin of 35 dp keeps the band out of that strip on the right edge;
            // the other sides get 5 dp.
            layoutParams.setMargins(padding, padding, BYDisplay.dp2px(35), padding);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            AdDownloadConfig downloadConfig = new AdDownloadConfig();
            downloadConfig.container = container;
            downloadConfig.layoutParams = layoutParams;
            // The click callback only logs; the click itself is reported through touchListener
            // below.
            downloadConfig.clickCallback = new BYAbsCallBack<Integer>() {
                @Override
                public void invoke(Integer status) {
                    Logger.verbose(logTag + " 点击了下载六要素");
                }
            };
            downloadConfig.touchListener = new AdTouchSource.TouchListener() {
                @Override
                public void onTouch(View view, MotionEvent event) {
                    reportClick(view, event);
                }
            };
            AdClickManager.addDownloadInfo(adModel, downloadConfig);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared failure path for load errors, video errors, the render timeout and exceptions in
     * render2. It is synchronized so that a timer message and a load callback arriving together
     * report the failure only once.
     */
    private void onRenderError(ADError renderError) {
        try {
            synchronized (this) {
                // The first error notifies the listener, reports the error and advances the
                // sequence; later errors skip all three.
                if (!errorReported) {
                    errorReported = true;
                    notifyRenderFail();
                    AdDispatcher.notifyError(adPanel, null, renderError);
                    playNextAd();
                }
                // destroy runs on every call, even repeated ones, and it tolerates being run more
                // than once.
                destroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers onRenderFail on the parent view's message queue rather than inline.
     */
    private void notifyRenderFail() {
        try {
            if (canRender()) {
                // The listener is captured before posting, because destroy clears it and sets
                // released before the queue reaches the task.
                final VideoPrerollADListener listener = adListener;
                parent.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (listener != null) {
                                listener.onRenderFail(adView);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * True only while the panel exists and is not destroyed, the parent is set and this view has
     * not been released. If the check itself throws, it answers false.
     */
    private boolean canRender() {
        try {
            return adPanel != null && !adPanel.destroyed && parent != null && !released;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Tears down this ad view. It stops both timers, removes the lifecycle callbacks, drops the
     * listeners and touch records, marks the view released, hides the panel's shared skip view and
     * detaches the container. It may run more than once, from activity destruction, playNextAd and
     * onRenderError.
     */
    public void destroy() {
        try {
            Logger.info(logTag + "VideoPrerollADViewImp destroy");
            stopCountdownTimer();
            stopPicTimer();
            Application application = AdUtil.getApplication(activity);
            if (application != null) {
                // Unregistering here pairs with the registration in the constructor, so a
                // destroyed ad no longer reacts to pause, resume or destroy events.
                application.unregisterActivityLifecycleCallbacks(lifecycleListener);
            }
            if (videoPlayer != null) {
                videoPlayer.releasePlayer();
            }
            if (adListener != null) {
                adListener = null;
            }
            if (touchRecords != null) {
                touchRecords.clear();
            }
            if (mediaListener != null) {
                mediaListener = null;
            }
            // Set before the skip view is hidden, so a late countdown update cannot make it
            // visible again.
            released = true;
            if (adPanel != null) {
                // The skip view is shared across the panel, and the next ad makes it visible again
                // through updateCountdown once its own skipSeconds has passed.
                View skipView = adPanel.skipView;
                if (skipView != null) {
                    skipView.setVisibility(View.GONE);
                }
            }
            // If render2 never created a container, this throws and the exception is swallowed.
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules message 2 every second, first after one second, for the render timeout.
     */
    private void startCountdownTimer() {
        try {
            if (countdownTimer == null) {
                countdownTimer = new Timer();
            }
            if (countdownTask == null) {
                countdownTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            Message msg = new Message();
                            msg.what = 2;
                            handler.sendMessage(msg);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                };
            }
            // Schedule is called on each start. stopCountdownTimer nulls both objects, so the next
            // start builds a fresh Timer and task rather than reusing cancelled ones.
            countdownTimer.schedule(countdownTask, 1000, 1000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels and drops both the timer and its task so that startCountdownTimer creates new ones;
     * a cancelled Timer cannot take new tasks.
     */
    private void stopCountdownTimer() {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer.purge();
                countdownTimer = null;
            }
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules message 1 at once and then every second. The immediate first tick is why
     * picDuration starts one above adModel.duration.
     */
    private void startPicTimer() {
        try {
            if (picTimer == null) {
                picTimer = new Timer();
            }
            if (picTask == null) {
                picTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                };
            }
            // The first tick runs with no delay, so the label updates as soon as the picture is
            // shown.
            picTimer.schedule(picTask, 0, 1000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same teardown as stopCountdownTimer, for the picture timer.
     */
    private void stopPicTimer() {
        try {
            if (picTimer != null) {
                picTimer.cancel();
                picTimer.purge();
                picTimer = null;
            }
            if (picTask != null) {
                picTask.cancel();
                picTask = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 1: picture countdown tick, 2: render timeout tick
    private Handler.Callback messageCallback = new Handler.Callback() {

        // Runs on the main looper, so picDuration, remainingSeconds and all view updates change
        // only on the main thread, while the Timer threads only send messages.
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        // Trace with picDuration 6: the first tick makes it 5 and position (5 - 5)
                        // * 1000 = 0. Each later tick adds 1000 ms, and the sixth tick reaches 0
                        // and advances.
                        picDuration--;
                        // Position is measured against the configured duration, or 5 when none is
                        // set, so it matches real elapsed time for any starting picDuration.
                        long currentPosition = ((adModel.duration > 0 ? adModel.duration : 5) - picDuration) * 1000L;
                        updateCountdown(picDuration, currentPosition);
                        Logger.debug(logTag + "picDuration == " + picDuration);
                        // Reaching zero advances the sequence. playNextAd then destroys this view,
                        // which cancels the picture timer.
                        if (picDuration <= 0) {
                            playNextAd();
                        }
                        break;
                    case 2:
                        // Starting at 6 with the first tick after one second, this reaches 0 on
                        // the sixth tick, about six seconds after render2, unless showAd has
                        // stopped the timer.
                        remainingSeconds--;
                        if (remainingSeconds <= 0) {
                            Logger.warn("视频前贴片页面渲染超时（6s），跳过展示");
                            onRenderError(new ADError(301, "视频前贴片页面渲染超时（6s），跳过展示"));
                        }
                        break;
                }
            } catch (Throwable e) {

            }
            // Returning true marks every message as handled, including unknown codes and ticks
            // whose handling threw.
            return true;
        }
    };

    /**
     * The Looper is given explicitly, so the handler runs on the main thread whichever thread
     * builds this object.
     */
    private final Handler handler = new MainThreadHandler(messageCallback, Looper.getMainLooper());
    /**
     * Package-visible; the constructor fills it and destroy unregisters it.
     */
    ActivityLifecycleListener lifecycleListener;

    @Override
    public int getEcpm() {
        return AdUtil.getEcpm(adModel);
    }

    /**
     * Only positive values replace reportEcpm; zero or negative input leaves the model as it was.
     */
    @Override
    public void updateReportEcpm(float ecpm) {
        try {
            if (adModel != null && ecpm > 0) {
                adModel.reportEcpm = ecpm;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be set at any time; the player callbacks read the field on each event, and destroy
     * clears it.
     */
    public void setMediaListener(VideoPrerollMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Returns the model's configured duration, not the corrected picDuration.
     */
    public int getAdDuration() {
        return adModel.duration;
    }

    /**
     * Shared by the picture and video countdowns. It writes the seconds into the skip label,
     * reveals the skip view once skipSeconds have played, and starting one second earlier asks the
     * next ad in the panel to prepare.
     */
    private void updateCountdown(long seconds, long currentPosition) {
        // Negative seconds are dropped. The picture timer can only reach one after playNextAd has
        // already run.
        if (seconds < 0) {
            return;
        }
        try {
            if (adPanel != null) {
                TextView skipView = adPanel.skipView;
                if (skipView != null) {
                    skipView.setText(String.format(adPanel.countdownFormat, seconds));
                }
                // Example with skipSeconds 5: the skip view becomes visible from currentPosition
                // 5000 onward, unless this view has been released.
                if (currentPosition >= adPanel.skipSeconds * 1000L && skipView != null
                        && !released) {
                    skipView.bringToFront();
                    skipView.setVisibility(View.VISIBLE);
                }

                // With skipSeconds 5, the next ad is prepared from 4000 ms. This repeats on every
                // later tick, and nothing is prepared for the last ad in the list.
                if (currentPosition >= (adPanel.skipSeconds- 1) * 1000L && adPanel.adViews!=null && adPanel.adViews.size() > currentIndex + 1) {
                    adPanel.adViews.get(currentIndex+1).prepare();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes every touch, together with touchRecords, to eventReporter.handleClick. The listener
     * hears onADClicked only when handleClick invokes the callback.
     */
    private void reportClick(final View view, final MotionEvent event) {
        try {
            eventReporter.handleClick(touchRecords, event, adModel, view, new BYBaseCallBack() {
                @Override
                public void call() {
                    if (adListener != null) {
                        adListener.onADClicked(adView);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
