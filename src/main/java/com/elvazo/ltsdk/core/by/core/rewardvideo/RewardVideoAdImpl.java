/*
 * Drives a reward video ad through load, show, cache and destroy. loadAd checks the model, posts
 * onADLoad to the main thread, caches the model, optionally starts an AdLoader whose callback
 * reports readiness, and then starts an AdLoader2. showAd rejects destroyed, in-progress or
 * already-shown ads, picks a landscape or portrait activity, hands itself over through the static
 * BaseRewardActivity.rewardAd, starts that activity and records exposure. Cache readiness comes
 * either from onCacheAvailable reaching 100 percent or from the preload callback, and both end in
 * notifyVideoCached. The shown flag is set only by the callback from getShownCallback, and showing
 * is cleared by resetState.
 */
package com.elvazo.ltsdk.core.by.core.rewardvideo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.elvazo.ltsdk.core.by.activity.BaseRewardActivity;
import com.elvazo.ltsdk.core.by.activity.LandscapeRewardActivity;
import com.elvazo.ltsdk.core.by.activity.PortraitRewardActivity;
import com.elvazo.ltsdk.core.by.basic.itf.BYAbsCallBack;
import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.basic.util.BYThreadUtil;
import com.elvazo.ltsdk.core.by.basic.util.BYUtil;
import com.elvazo.ltsdk.core.by.core.AdBaseView;
import com.elvazo.ltsdk.core.by.core.AdDispatcher;
import com.elvazo.ltsdk.core.by.core.AdHost;
import com.elvazo.ltsdk.core.by.core.AdLoader;
import com.elvazo.ltsdk.core.by.core.AdLoader2;
import com.elvazo.ltsdk.core.by.core.config.ActivityLifecycleListener;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.core.model.AdType2;
import com.elvazo.ltsdk.core.by.thirdParty.error.ErrorFormatter;
import com.elvazo.ltsdk.core.by.thirdParty.videocache.VideoCacheListener;
import com.elvazo.ltsdk.core.by.thirdParty.videocache.HttpProxyCacheServer;
import com.elvazo.ltsdk.core.by.util.ADError;
import com.elvazo.ltsdk.core.by.util.AdCacheManager;
import com.elvazo.ltsdk.core.by.util.AdUtil;
import com.elvazo.ltsdk.core.by.util.Logger;

import java.io.File;

public class RewardVideoAdImpl extends AdBaseView implements VideoCacheListener,RewardAdListener2 {
    private LTAdRewardOptions options;

    private LTAdRewardResult result;
    /**
     * shown blocks any second display, showing blocks overlapping show calls, videoCached makes
     * onVideoCached fire once, and destroyed makes later showAd calls fail.
     */
    private boolean shown = false;
    private boolean destroyed = false;
    private boolean videoCached = false;
    private boolean showing = false;
    /**
     * Used here only in destroy, to unregister this object as a cache listener for the model's
     * video URL.
     */
    HttpProxyCacheServer cacheProxy;

    // 1: landscape, 2: portrait, otherwise follow the current configuration
    private int orientation = 0;

    String logTag = "[RewardVideoAD] ";

    RewardVideoADListener listener;

    public RewardVideoAdImpl(Context context, String adId, RewardVideoADListener listener) {
        super(context, adId);
        this.listener = listener;
        adType = AdType2.REWARD;
    }
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        // Partial progress is only logged; readiness is signalled only when the cache reaches 100
        // percent.
        Logger.info(logTag+"onCacheAvailable :  cacheFile = "+cacheFile.getAbsolutePath()+" url = "+url+" percentsAvailable = "+percentsAvailable);
        if(percentsAvailable == 100){//缓存完毕
            Logger.info(logTag+"视频缓存完毕");
            Logger.debug(logTag+"onCacheAvailable onVideoCached");
            notifyVideoCached();
        }
    }

    @Override
    public void loadAd(AdModel adModel) {
        try{
            ADError error = AdDispatcher.checkAd(this,adModel,6);
            // On a check failure the error goes to the listener and no loader starts.
            if(error!=null){
                reportError(error);
                return;
            }

            BYThreadUtil.switchMainThread(new BYBaseCallBack() {
                @Override
                public void call() {
                    // Posted to the main thread before any loader is created.
                    if(listener!=null)listener.onADLoad();

                }
            });

            AdCacheManager.cache(adModel);
            if(adModel.needPreload){
                adLoader = new AdLoader(this,adModel,new BYAbsCallBack<Integer>(){
                    @Override
                    public void invoke(Integer status) {
                        // Every callback value except 12 counts as ready.
                        if(status!=12) notifyReady(RewardVideoAdImpl.this);
                    }
                });
                adLoader.start();
            }
            tracker = new AdLoader2();
            tracker.register(this,adModel.loadInfo);
        }catch (Throwable t){t.printStackTrace();}
    }

    private void reportError(ADError error) {
        try{
            // Clears state first, so that a later showAd is not rejected as already showing.
            resetState();

            AdDispatcher.notifyError(this,listener,error);
            showing = false;
        }catch (Throwable t){t.printStackTrace();}

    }

    @Override
    public void onAdFailed(ADError error) {
        AdDispatcher.notifyError(error,listener);
    }

    public long getDuration() {
        // Always returns 0.
        return 0;
    }

    public LTAdRewardResult getResult() {
        return result;
    }

    public boolean isShown() {
        return shown;
    }

    public void show() {
        // Uses the stored activity, which may be null; showAd then falls back to BYUtil.getCtx().
        showAd(activity);
    }

    public void showAd(Activity ac) {
        try{
            prepareShow();
            ADError error = AdDispatcher.checkAd(this,adModel,6);
            if(error!=null){
                reportError(error);
                return;
            }
            // The guards run in a fixed order: destroyed gives code 314, then an ad still showing
            // or already shown gives 313.
            if(destroyed){
                String msg = logTag+"当前广告已被销毁，无法展示。";
                Logger.error(msg);
                reportError(new ADError(314,msg));
                return;
            }
            if(showing){
                String msg = logTag+"当前广告正在展示中，无法重复展示";
                Logger.error(msg);
                reportError(new ADError(313,msg));
                return;
            }
            if(shown){
                String msg = logTag+"同一条广告不允许多次展示，请再次拉取后展示";
                Logger.error(msg);
                reportError(new ADError(313,msg));
                return;
            }
            // Set before the activity starts, so a second call during the launch is rejected.
            showing = true;


            Context context;
            if(ac !=null){
                super.attachActivity(ac);
                // The application context cannot start activities in an existing task, which is
                // why FLAG_ACTIVITY_NEW_TASK is added below.
                context = ac.getApplication();
            }else{
                context = BYUtil.getCtx();
            }

            Class<?> cls = null;
            try {
                // With orientation 0 and a landscape device the landscape activity is chosen; with
                // orientation 2 the portrait activity is chosen whatever the device configuration
                // is.
                if(orientation == 1)
                    cls = LandscapeRewardActivity.class;
                else if(orientation == 2 || context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    cls = PortraitRewardActivity.class;
                else cls = LandscapeRewardActivity.class;
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // If reading the configuration threw, portrait is used.
            if(cls == null) cls = PortraitRewardActivity.class;
            Intent intent = new Intent(context,cls);
            // Static handoff that the reward activity reads, so it has to be set before
            // startActivity; a newer show overwrites it.
            BaseRewardActivity.rewardAd=this;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            markShown();
        }catch (Throwable t){t.printStackTrace();
            // Any failure is reported with code 316, which also clears showing through resetState.
            reportError(new ADError(316,"try catch Throwable:"+ErrorFormatter.format(t)));}


    }

    @Override
    public void destroy() {
        try{
            // Listener is dropped first, so callbacks that run after destroy find it null.
            if(listener!=null)listener = null;
            Application app = AdUtil.getApplication(activity);
            if(app!=null){
                app.unregisterActivityLifecycleCallbacks(lifecycleListener);
            }
            if(lifecycleListener!=null)lifecycleListener.target=null;
            if(cacheProxy!=null && adModel!=null)cacheProxy.unregisterCacheListener(this,adModel.videoUrl);
        }catch (Throwable t){t.printStackTrace();}finally {
            // Runs even if the cleanup throws, so destroyed always ends up true.
            super.destroy();
            destroyed = true;
        }
    }

    @Override
    public RewardVideoADListener getListener() {
        return listener;
    }

    @Override
    public BYBaseCallBack getShownCallback() {
        return new BYBaseCallBack() {
            @Override
            public void call() {
                // Only this callback sets shown; showAd itself sets only showing.
                shown = true;
            }
        };
    }

    @Override
    public AdLoader getAdHandler() {
        return adLoader;
    }

    @Override
    public BYBaseCallBack getDestroyCallback() {
        return new BYBaseCallBack() {
            @Override
            public void call() {
                RewardVideoAdImpl.this.destroy();
            }
        };

    }

    /**
     * Static setter that returns the value it stored.
     */
    public static boolean setShown(RewardVideoAdImpl rewardVideoAd, boolean b) {
        rewardVideoAd.shown = b;
        return b;
    }

    @Override
    public void resetState() {
        // Clears showing after the base reset, so a new show can start.
        super.resetState();
        showing = false;
    }

    @Override
    public LTAdRewardOptions getOptions() {
        return options;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setOptions(LTAdRewardOptions options) {
        this.options = options;
    }
    @Override
    public void setResult(LTAdRewardResult result) {
        this.result = result;
    }

    @Override
    public AdLoader2 getLoader() {
        return tracker;
    }

    @Override
    public AdModel getModel() {
        return adModel;
    }

    @Override
    public AdHost getAdInterface() {
        return this;
    }

    public static void notifyReady(RewardVideoAdImpl rewardVideoAd) {
        rewardVideoAd.notifyVideoCached();
    }

    /**
     * AdDispatcher is told on every call, while the listener's onVideoCached is guarded by
     * videoCached; videoCached stays false when no listener is set.
     */
    private synchronized void notifyVideoCached() {
        try{
            if(listener!=null&&!videoCached){
                // Set at the time the call is posted, so only one call is ever posted.
                videoCached=true;
                BYThreadUtil.switchMainThread(new BYBaseCallBack() {
                    @Override
                    public void call() {
                        if(listener!=null)listener.onVideoCached();
                    }
                });
            }
            AdDispatcher.notifyCached(this);
        }catch (Throwable t){t.printStackTrace();}
    }

    /**
     * Static setter for the once-only cached flag, returning the value it stored.
     */
    public static boolean setVideoCached(RewardVideoAdImpl rewardVideoAd, boolean b) {
        rewardVideoAd.videoCached = b;
        return b;
    }
}
