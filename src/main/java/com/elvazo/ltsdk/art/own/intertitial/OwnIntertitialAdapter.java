/*
 * Connects an interstitial slot to an InterstitialAdDelegate that is set through setOwnAdDelegate.
 * loadCustomAd gives the delegate the local params and the load listener, then starts it. render
 * and showAd act on the delegate's adAdapter, not on the stored ad, and do nothing if either the
 * delegate or its adAdapter is null. A successful load stores the ad, attaches a new interaction
 * listener that relays click, close and exposure, and then reports success.
 */
package com.elvazo.ltsdk.art.own.intertitial;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.ad.interstitial.InterstitialAd;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;
import com.elvazo.ltsdk.art.core.service.logrecord.AdLogRecorder;
import com.elvazo.ltsdk.art.core.utils.AdError;
import com.elvazo.ltsdk.art.platform.ad_adapter.interstitial.InterstitialAdDelegate;
import com.elvazo.ltsdk.art.platform.ad_adapter.interstitial.LtInterstitialAdAdapter;
import com.elvazo.ltsdk.art.platform.ad_adapter.interstitial.LtInterstitialOwnListener;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;
import com.elvazo.ltsdk.art.platform.custom.interstitial.MsCustomInterstitialAdapter;

//会调用ownAdAdapterDelegate,自定义广告代码
public class OwnIntertitialAdapter extends MsCustomInterstitialAdapter {
    /**
     * Set only in onLoadSuccess; getInterstitialAd returns null before that.
     */
    private InterstitialAd ad;
    /**
     * Stays null until setOwnAdDelegate is called; until then every public method does nothing or
     * returns null.
     */
    private InterstitialAdDelegate interstitialDelegate;

    @Override
    public void loadCustomAd(Context context, LtAdSlot adSlot, CustomInfo customInfo) {
        AdLogRecorder.record(5, "e2", this);
        if (interstitialDelegate != null) {
            interstitialDelegate.setLocalParams(localParams);
            interstitialDelegate.ownListener = (ownListener);
            interstitialDelegate.loadAd();
        }
    }

    @Override
    public void render() {
        if (interstitialDelegate != null) {
            // adAdapter is read fresh on each call because the delegate may not have one yet, for
            // example before a load.
            LtInterstitialAdAdapter adAdapter = interstitialDelegate.adAdapter;
            if (adAdapter != null) {
                adAdapter.render();
            }
        }
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialDelegate != null) {
            LtInterstitialAdAdapter adAdapter = interstitialDelegate.adAdapter;
            if (adAdapter != null) {
                // Unlike the full-screen adapter, there is no check here that render ran before
                // show; the call goes straight to the adAdapter.
                adAdapter.showAd(activity);
            }
        }
    }

    public BaseAdSlot getBaseAdSlot() {
        if (interstitialDelegate != null) {
            // The cast assumes the delegate's adSlot is a BaseAdSlot and throws ClassCastException
            // otherwise.
            return (BaseAdSlot) interstitialDelegate.adSlot;
        }
        return null;
    }

    /**
     * Takes the concrete delegate type directly, so no cast is needed here.
     */
    public void setOwnAdDelegate(InterstitialAdDelegate ownAdAdapterDelegate) {
        interstitialDelegate = ownAdAdapterDelegate;
    }

    public InterstitialAd getInterstitialAd() {
        return ad;
    }

    private final LtInterstitialOwnListener ownListener = new LtInterstitialOwnListener() {
        @Override
        public void onLoadFail(AdError adError) {
            callLoadedError(adError.getCode(), adError.getMessage());
        }

        @Override
        public void onLoadSuccess(final InterstitialAd interstitialAd) {
            ad = interstitialAd;
            // A new listener is made on each successful load and replaces any listener set on an
            // earlier ad.
            ad.setInteractionListener(new InteractionListener() {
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
            });
            // Success is reported only after the listener is attached, so events from the ad right
            // after loading are not lost.
            callLoadedSuccess();
        }

        @Override
        public void onAdFail(InterstitialAd interstitialAd, AdError adError, int adStatus) {
            // Failures of a loaded ad are reported as render errors; the ad and adStatus are not
            // used.
            callRenderError(adError.getCode(), adError.getMessage());
        }

        @Override
        public void onRenderSuccess(InterstitialAd interstitialAd) {
            callRenderSuccess();
        }
    };
}
