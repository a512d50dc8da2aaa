/*
 * Interstitial ad object. loadAd validates the ad model, caches it, starts the optional loader and
 * the trackers, and tells the listener on the main thread that the ad arrived. show waits until
 * the base class is ready; launchAd then validates again, picks an orientation and shows the ad in
 * an InterstitialDialog or in a portrait or landscape activity that reads it from a static field.
 * isShowing blocks a second display until destroy resets it, and destroy unregisters lifecycle
 * callbacks before the base cleanup.
 */
package com.elvazo.ltsdk.core.by.core.interstitial;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.elvazo.ltsdk.core.by.activity.BaseInterstitialActivity;
import com.elvazo.ltsdk.core.by.activity.InterstitialLandscapeActivity;
import com.elvazo.ltsdk.core.by.activity.InterstitialPortraitActivity;
import com.elvazo.ltsdk.core.by.basic.itf.BYAbsCallBack;
import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.basic.util.BYThreadUtil;
import com.elvazo.ltsdk.core.by.basic.util.BYUtil;
import com.elvazo.ltsdk.core.by.core.AdBaseView;
import com.elvazo.ltsdk.core.by.core.AdHelper;
import com.elvazo.ltsdk.core.by.core.AdDispatcher;
import com.elvazo.ltsdk.core.by.core.AdHost;
import com.elvazo.ltsdk.core.by.core.AdLoader;
import com.elvazo.ltsdk.core.by.core.AdLoader2;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.core.model.AdType2;
import com.elvazo.ltsdk.core.by.thirdParty.error.ErrorFormatter;
import com.elvazo.ltsdk.core.by.util.ADError;
import com.elvazo.ltsdk.core.by.util.AdCacheManager;
import com.elvazo.ltsdk.core.by.util.AdUtil;
import com.elvazo.ltsdk.core.by.util.Logger;

public class InterstitialAd2 extends AdBaseView implements MercuryInterstitialWrapConfig, InterstitialHost {

    /**
     * Set once a display starts and cleared only by destroy, so a second show on the same instance
     * fails with error 313.
     */
    private boolean isShowing = false;

    InterstitialADListener adListener;

    boolean isPortrait = true;

    /**
     * Defaults to 0, which makes launchAd follow the current device configuration.
     */
    private int orientation = 0;

    /**
     * Stays -1 until setMaterialConorRadius is called, and getMaterialCornerRadius returns it
     * unchanged.
     */
    private int materialCornerRadius = -1;

    /**
     * Honoured only when launchAd receives a non-null activity. Otherwise the activity path is
     * used.
     */
    private boolean useDialog = false;

    public InterstitialAd2(Context context, String p) {
        super(context, p);
        adType = AdType2.INTERSTITIAL;
    }

    @Override
    public void loadAd(AdModel data) {
        try {
            // Checks the adModel field. A non-null error stops the load before caching, loading or
            // tracking begins.
            final ADError e = AdDispatcher.checkAd(this, adModel, 5);
            if (e != null) {
                notifyError(e);
                return;
            }
            AdCacheManager.cache(adModel);
            // The loader runs only when the model enables it and skipLoader is false. Its callback
            // ignores the value it receives.
            if (adModel.needPreload && !skipLoader) {
                adLoader = new AdLoader(this, adModel, new BYAbsCallBack<Integer>() {
                    @Override
                    public void invoke(Integer integer) {
                    }
                });
                adLoader.start();
            }

            // A new tracker replaces any earlier one and registers both track configs against this
            // ad.
            tracker = new AdLoader2();
            tracker.register(this, adModel.primaryTrackConfig);
            tracker.register(this, adModel.secondaryTrackConfig);

            // The listener is read again on the main thread, so clearing it before the switch
            // happens suppresses onADReceived.
            BYThreadUtil.switchMainThread(new BYBaseCallBack() {
                @Override
                public void call() {
                    if (adListener != null)
                        adListener.onADReceived();
                }
            });

            AdHelper.onAdReceived(getContext(), data);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * prepareShow runs right away, but launchAd is deferred through runWhenReady, so the display
     * may begin after show returns.
     */
    @Override
    public synchronized void show(final Activity activity) {
        prepareShow();
        runWhenReady(new BYBaseCallBack() {
            @Override
            public void call() {
                doShow(InterstitialAd2.this, activity);
            }
        });
    }

    @Override
    public void show() {
        // Uses the activity attached to the base class, which may be null. In that case launchAd
        // falls back to BYUtil's context.
        show(activity);
    }

    private void launchAd(Activity activity) {
        try {
            // Validation repeats at show time, so an error found now is reported through
            // notifyError and no display starts.
            final ADError e = AdDispatcher.checkAd(this, adModel, 5);
            if (e != null) {
                notifyError(e);
                return;
            }
            if (destroyed) {
                String msg = logTag + "当前广告已被销毁，无法展示。";
                Logger.error(msg);
                notifyError(new ADError(314, msg));
                return;
            }

            if (isShowing) {
                String msg = logTag + "当前广告正在展示中，无法重复展示";
                Logger.error(msg);
                notifyError(new ADError(313, msg));
                return;
            }

            // Both branches yield a non-activity context, which is why the ad activity below is
            // started with FLAG_ACTIVITY_NEW_TASK.
            Context ctx;
            if (activity != null) {
                attachActivity(activity);
                ctx = activity.getApplication();
            } else {
                ctx = BYUtil.getCtx();
            }

            try {
                // 2: portrait, 1: landscape, otherwise follow the current configuration
                if (orientation == 2) {
                    isPortrait = true;
                } else if (orientation == 1) {
                    isPortrait = false;
                } else {
                    // For example, orientation 0 on a device held in landscape gives isPortrait
                    // false, so InterstitialLandscapeActivity is started below.
                    isPortrait = ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

            if (useDialog && activity != null) {
                Logger.info(logTag + "使用dialog渲染插屏");
                // The dialog needs the activity as its owner, which is why this path requires
                // activity to be non-null.
                new InterstitialDialog(activity, this).show();
                isShowing = true;
                markShown();
                return;
            }

            Class<?> cls = isPortrait ? InterstitialPortraitActivity.class : InterstitialLandscapeActivity.class;
            Intent i = new Intent(ctx, cls);
            // The ad reaches the started activity through this static field rather than the
            // intent, so the field must be set before startActivity.
            BaseInterstitialActivity.currentAd = this;
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(i);
            isShowing = true;
            markShown();
        } catch (Throwable t) {
            t.printStackTrace();
            // Any unexpected throw becomes error 316, carrying the formatted cause.
            notifyError(new ADError(316, "try catch Throwable:" + ErrorFormatter.format(t)));
        }
    }

    private void notifyError(final ADError e) {
        try {
            // The failed state is recorded before the listener is told.
            resetState();
            AdDispatcher.notifyError(this, adListener, e);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onAdFailed(final ADError e) {
        AdDispatcher.notifyError(e, adListener);
    }

    @Override
    public void destroy() {
        try {
            // Resetting isShowing and dropping the listener first means no further callbacks reach
            // the caller.
            isShowing = false;
            if (adListener != null) {
                adListener = null;
            }
            if (lifecycleListener != null) {
                Application application = AdUtil.getApplication(activity);
                if (application != null) {
                    application.unregisterActivityLifecycleCallbacks(lifecycleListener);
                }
                // Clearing target breaks the callbacks' reference to this ad, even when
                // unregistering was skipped because no application was found.
                lifecycleListener.target = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // Base cleanup runs in finally, so it happens even if unregistering throws.
            super.destroy();
        }
    }

    @Override
    public InterstitialADListener getAdListener() {
        return adListener;
    }

    @Override
    public AdLoader getLoader() {
        return adLoader;
    }

    @Override
    public void isPopupWindow(boolean bool) {
    }

    @Override
    public BYBaseCallBack getDestroyCallback() {
        // Each call returns a new callback that destroys this ad when invoked.
        return new BYBaseCallBack() {
            @Override
            public void call() {
                destroy();
            }
        };
    }

    @Override
    public void setAdListener(InterstitialADListener interstitialADListener) {
        this.adListener = interstitialADListener;
    }

    @Override
    public void setMaterialConorRadius(int cornerRadius) {
        this.materialCornerRadius = cornerRadius;
    }

    @Override
    public void setMaxSize(int width, int height) {
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void setUseDialog(boolean dialog) {
        this.useDialog = dialog;
    }

    @Override
    public void setVideoMute(boolean mute) {
    }

    /**
     * Static entry point used by the runWhenReady callback in show to reach the private launchAd.
     */
    public static void doShow(InterstitialAd2 interstitialRef, Activity activity) {
        interstitialRef.launchAd(activity);
    }

    @Override
    public int getMaterialCornerRadius() {
        return this.materialCornerRadius;
    }

    @Override
    public AdLoader2 getTracker() {
        return tracker;
    }

    @Override
    public AdModel getAdModel() {
        return adModel;
    }

    @Override
    public AdHost getHost() {
        return this;
    }
}
