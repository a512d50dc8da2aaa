/*
 * Connects a full-screen video slot to a FullScreenAdDelegate that is injected through
 * setOwnAdDelegate. loadCustomAd gives the delegate the local params and the load listener, then
 * starts it. On success, the returned wrapper is stored in ad and given listeners that relay
 * clicks, closes, exposure and video events to the base adapter's call methods. render forwards to
 * the delegate. showAd plays the stored ad, except that in manual-render mode with adSource 0 it
 * reports a render failure instead. The three listener fields are created once per instance and
 * reused for every load.
 */
package com.elvazo.ltsdk.art.own.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.ad.fullscreenvideo.IFullScreenMediaListener;
import com.elvazo.ltsdk.art.core.ad.fullscreenvideo.IFullScreenVideoAd;
import com.elvazo.ltsdk.art.core.loader.AdLoadDelegate;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;
import com.elvazo.ltsdk.art.core.service.logrecord.AdLogRecorder;
import com.elvazo.ltsdk.art.core.utils.AdError;
import com.elvazo.ltsdk.art.core.utils.LogUtil;
import com.elvazo.ltsdk.art.platform.ad_adapter.FullScreenVideoAdWrapper;
import com.elvazo.ltsdk.art.platform.ad_adapter.fullscreenvideo.FullScreenAdDelegate;
import com.elvazo.ltsdk.art.platform.ad_adapter.fullscreenvideo.LtFullScreenOwnListener;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;
import com.elvazo.ltsdk.art.platform.custom.fullscreen.MsCustomFullScreenAdapter;

public class OwnFullscreenAdapter extends MsCustomFullScreenAdapter {
    private static final String TAG = "OwnFullscreenAdapter";
    /**
     * Set only in onLoadSuccess, so it stays null until a load succeeds.
     */
    private IFullScreenVideoAd ad;
    /**
     * Stays null until setOwnAdDelegate is called; until then load, render and showAd do nothing
     * and getBaseAdSlot returns null.
     */
    private FullScreenAdDelegate adDelegate;

    @Override
    public void loadCustomAd(Context context, LtAdSlot adSlot, CustomInfo customInfo) {
        AdLogRecorder.record(5, "e2", this);
        if (adDelegate != null) {
            adDelegate.setLocalParams(localParams);
            adDelegate.ownListener = ownListener;
            adDelegate.loadAd();
        }
    }

    @Override
    public void render() {
        if (adDelegate != null) {
            adDelegate.render();
        }
    }

    @Override
    public void showAd(final Activity activity) {
        // This guard applies only when autoRender is off and adSource equals 0L. With auto-render,
        // or any other source, the call goes straight to showing.
        if (!isAutoRender() && adDelegate != null && adDelegate.adSource ==0L) {
            // The message tells the caller to call render after loadSuccess and to call show only
            // after renderSuccess.
            String msg = "show方法应在收到renderSuccess后调用。(autoRender为false时)请在收到loadSuccess后，调用render接口";
            LogUtil.w(TAG, msg);
            try {
                // The failure goes to the delegate's adListener, not through callRenderError. Any
                // exception thrown while reporting it is swallowed, and showAd still returns
                // without showing.
                adDelegate.adListener.onAdRenderFail(msg, 9000002);
            } catch (Exception e) {
                // errors while reporting the render failure are ignored
            }
            return;
        }
        // If no load has succeeded, ad is null and the call does nothing.
        if (ad != null) {
            ad.showAd(activity);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public IFullScreenVideoAd getAd() {
        return ad;
    }

    public BaseAdSlot getBaseAdSlot() {
        if (adDelegate != null) {
            // The cast assumes the delegate's adSlot is a BaseAdSlot and throws ClassCastException
            // otherwise.
            return (BaseAdSlot) adDelegate.adSlot;
        }
        return null;
    }

    public void setOwnAdDelegate(AdLoadDelegate ownAdAdapterDelegate) {
        adDelegate = (FullScreenAdDelegate) ownAdAdapterDelegate;
    }

    private final LtFullScreenOwnListener ownListener = new LtFullScreenOwnListener() {
        @Override
        public void onLoadFail(AdError adError) {
            callLoadedError(adError.getCode(), adError.getMessage());
        }

        @Override
        public void onLoadSuccess(final FullScreenVideoAdWrapper fullScreenAd) {
            // The ad is stored and its listeners are wired before callLoadedSuccess, so getAd and
            // showAd already work when the success callback runs.
            ad = fullScreenAd;
            fullScreenAd.setInteractionListener(interactionListener);
            // Video events from the wrapper go through fullScreenMediaListener to the matching
            // callVideo methods.
            fullScreenAd.mediaListener = fullScreenMediaListener;
            callLoadedSuccess();
        }

        @Override
        public void onAdFail(FullScreenVideoAdWrapper fullScreenAd, AdError adError, int adStatus) {
            // Any failure of a loaded ad is reported as a render error; the wrapper and adStatus
            // are ignored.
            callRenderError(adError.getCode(), adError.getMessage());
        }

        @Override
        public void onRenderSuccess(FullScreenVideoAdWrapper fullScreenVideoAd) {
            callRenderSuccess();
        }
    };

    private final InteractionListener interactionListener = new InteractionListener() {
        @Override
        public void onAdClicked() {
            callAdClicked();
        }

        @Override
        public void onAdClosed() {
            callAdClosed();
        }

        @Override
        public void onAdExposure() {
            callAdExposure();
        }
    };

    private final IFullScreenMediaListener fullScreenMediaListener = new IFullScreenMediaListener() {
        @Override
        public void onSkippedVideo() {
            callSkippedVideo();
        }

        @Override
        public void onVideoCompleted() {
            callVideoCompleted();
        }

        @Override
        public void onVideoError() {
            callVideoError();
        }

        @Override
        public void onVideoLoaded() {
            callVideoLoaded();
        }

        @Override
        public void onVideoPause() {
            callVideoPause();
        }

        @Override
        public void onVideoResume() {
            callVideoResume();
        }

        @Override
        public void onVideoStart() {
            callVideoStart();
        }
    };
}
