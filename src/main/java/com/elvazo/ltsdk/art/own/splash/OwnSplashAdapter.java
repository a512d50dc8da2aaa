/*
 * Connects an in-house splash ad delegate to the custom splash adapter base class.
 * setSplashAdDelegate must come before loadCustomAd, which hands the delegate the local parameters
 * and ownListener and then starts loading. ownListener stores the loaded SplashAd, attaches an
 * interaction listener for clicks, exposure and close, and relays skip, tick, timeout, load and
 * render outcomes to the base class. render drives the delegate's SplashAdManager according to its
 * render mode. showAd shows the delegate's current splashAd in the given container.
 */
package com.elvazo.ltsdk.art.own.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.art.ad.SplashAdManager;
import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;
import com.elvazo.ltsdk.art.core.service.logrecord.AdLogRecorder;
import com.elvazo.ltsdk.art.core.utils.AdError;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.LtSplashOwnListener;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.SplashAd;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.SplashAdDelegate;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;
import com.elvazo.ltsdk.art.platform.custom.splash.MsCustomSplashAdapter;

public class OwnSplashAdapter extends MsCustomSplashAdapter {

    // adapter中维护的 SplashDelegate;
    private SplashAdDelegate splashDelegate;

    /**
     * 加载成功后持有的开屏广告
     */
    private SplashAd ad;

    public OwnSplashAdapter(){
    }

    /**
     * 加载广告前，初始化 splashDelegate
     */
    public void setSplashAdDelegate(SplashAdDelegate splashDelegate) {
        // A null delegate is accepted and makes load, render and show do nothing.
        this.splashDelegate = splashDelegate;
    }

    /**
     * 获取广告参数信息类
     */
    public BaseAdSlot getBaseAdSlot(){
        // Returns null until a delegate is set; the cast assumes the slot is a BaseAdSlot.
        return splashDelegate != null ?  (BaseAdSlot) splashDelegate.adSlot : null;
    }

    /**
     *  splashDelegate 的回调，转发给聚合层
     */
    private final LtSplashOwnListener ownListener = new LtSplashOwnListener() {
        @Override
        public void onLoadSuccess(SplashAd ad) {
            // The ad is stored before success is reported, so getSplashAd returns it by the time
            // the base class hears of it.
            OwnSplashAdapter.this.ad = ad;

            // A new listener is attached to each loaded ad before callLoadedSuccess, so its click,
            // exposure and close events reach this adapter.
            ad.setInteractionListener(new InteractionListener(){
                @Override
                public void onAdClicked() {
                    OwnSplashAdapter.this.callAdClicked();
                }

                @Override
                public void onAdExposure() {
                    OwnSplashAdapter.this.callAdExposure();
                }

                @Override
                public void onAdClosed() {
                    OwnSplashAdapter.this.callAdClosed();
                }
            });

            // 通知 ms 广告加载成功
            OwnSplashAdapter.this.callLoadedSuccess();
        }

        @Override
        public void onAdSkip(SplashAd ad) {
            OwnSplashAdapter.this.callAdSkip();
        }

        @Override
        public void onAdTick(long ms) {
            // The tick value is passed through unchanged.
            OwnSplashAdapter.this.callAdTick(ms);
        }

        @Override
        public void onAdTimeOver(SplashAd ad) {
            OwnSplashAdapter.this.callAdTimeOver();
        }

        @Override
        public void onLoadFail(AdError adError) {
            // 通知 ms 广告加载失败
            OwnSplashAdapter.this.callLoadedError(adError.getCode(), adError.getMessage());
        }


        // failWay is not forwarded; only the code and message go to the base class.
        @Override
        public void onAdFail(SplashAd ad, AdError adError, int failWay) {
            // 通知 ms 广告渲染失败
            OwnSplashAdapter.this.callRenderError(adError.getCode(), adError.getMessage());
        }

        @Override
        public void onRenderSuccess(SplashAd ad) {
            // 通知 ms 广告渲染成功
            OwnSplashAdapter.this.callRenderSuccess();
        }

    };

    public SplashAd getSplashAd() {
        return ad;
    }

    /**
     *  加载广告
     */
    @Override
    public void loadCustomAd(Context context, LtAdSlot adSlot, CustomInfo customInfo) {

        // The record is written even when no delegate is set.
        AdLogRecorder.record(5, "e2", this);

        // Without a delegate no load starts, so the caller receives neither a success nor a
        // failure callback.
        if (splashDelegate != null) {
            // 传入本地参数
            splashDelegate.setLocalParams(getLocalParams());

            // 绑定监听器
            splashDelegate.ownListener = ownListener;

            // 触发广告加载流程
            splashDelegate.loadAd();
        }
    }

    @Override
    public void render(){
        // The superclass render always runs first, whether or not a delegate and manager exist.
        super.render();

        if (splashDelegate != null && splashDelegate.adManager != null) {
            try {
                SplashAdManager adManager = splashDelegate.adManager;

                // 开始渲染
                adManager.renderReady = true;

                // 按渲染模式展示
                if (adManager.renderConfig.renderMode == 0) {
                    // Mode 0 shows with a null container and mode 2 shows directly. Any other
                    // mode, for example 1, shows nothing here but still has its state set to 1
                    // below.
                    adManager.showInContainer((ViewGroup) null);
                } else if (adManager.renderConfig.renderMode == 2) {
                    adManager.showDirect();
                }

                // 更新状态
                adManager.setState(1);

            } catch (Exception e) {
                // Exceptions are only printed; if one occurs before setState, the manager's state
                // is left as it was.
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示开屏广告
     *
     * @param container 开屏容器
     */
    @Override
    public void showAd(ViewGroup container) {
        // 触发广告展示
        if (splashDelegate != null) {
            // This uses the delegate's splashAd, not the ad field stored by onLoadSuccess. Nothing
            // happens if either the delegate or its ad is null.
            SplashAd splashAd = splashDelegate.splashAd;
            if (splashAd != null) {
                splashAd.showAd(container);
            }
        }

    }


}
