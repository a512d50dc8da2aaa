/*
 * Receives splash load results and forwards them to SplashAdapter. A load with both ad and data
 * stores the ad on the adapter and reports its price as the bid. A render success attaches a
 * SplashInteractionCallback built from this callback, so interaction events reach the same
 * adapter. Every failure path ends in onLoadFail, using code 0 and a fixed message when no error
 * object is given.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import com.elvazo.ltsdk.art.core.ad.splash.ISplashAd;
import com.elvazo.ltsdk.art.core.ad.splash.SplashAdLoadListener;
import com.elvazo.ltsdk.art.core.utils.AdError;

public final class SplashLoadCallback implements SplashAdLoadListener {
    public final SplashAdapter adapter;

    public SplashLoadCallback(SplashAdapter splashAdapter) {
        this.adapter = splashAdapter;
    }

    @Override
    public void onLoadFail(AdError adError) {
        if (adError != null) {
            this.adapter.onLoadFail(adError.getCode(), adError.getMessage());
        } else {
            this.adapter.onLoadFail(0, "ltmb - ms - load error");
        }
    }

    @Override
    public void onRenderSuccess(Object obj) {
        ISplashAd iSplashAd = (ISplashAd) obj;
        if (iSplashAd == null) {
            return;
        }
        iSplashAd.setInteractionListener(new SplashInteractionCallback(this));
    }

    @Override
    public void onAdFail(Object obj, AdError adError, int i) {
        ISplashAd iSplashAd = (ISplashAd) obj;
        if (adError != null) {
            this.adapter.onLoadFail(adError.getCode(), adError.getMessage());
        } else {
            this.adapter.onLoadFail(0, "ltmb - ms - error");
        }
    }

    @Override
    public void onLoadSuccess(Object obj) {
        ISplashAd iSplashAd = (ISplashAd) obj;
        // A missing ad or missing data is treated as an empty fill and reported as a code-0
        // failure.
        if (iSplashAd != null && iSplashAd.getData() != null) {
            this.adapter.splashAd = iSplashAd;
            this.adapter.onBidResult(iSplashAd.getData().getPrice(), "");
            return;
        }
        this.adapter.onLoadFail(0, "ms not ad..");
    }
}
