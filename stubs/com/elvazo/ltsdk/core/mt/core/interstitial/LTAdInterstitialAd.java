// Stand-in for the RuiShi network SDK (core.mt): an interstitial ad over the activity it was made for.
package com.elvazo.ltsdk.core.mt.core.interstitial;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.mt.base.adapter.LTAdBidderSource;
import com.elvazo.ltsdk.core.mt.base.util.config.LTAdAdBaseError;
import com.elvazo.ltsdk.core.mt.base.util.init.LTAdSDkManager;
import com.elvazo.ltsdk.core.mt.core.AdConfigValidator;
import com.elvazo.ltsdk.core.mt.core.AdScreen;
import com.elvazo.ltsdk.core.mt.core.AdSlotConfigHelper;
import com.elvazo.ltsdk.core.mt.core.AdSlotParams;
import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;
import com.elvazo.ltsdk.core.mt.core.config.LTAdSlotConfig;

public class LTAdInterstitialAd {
    private final Activity activity;
    private final LTAdSlotConfig config;
    private LTAdInterstitialListener listener;
    private boolean loaded;

    public LTAdInterstitialAd(Activity activity, LTAdSlotConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public void setVlionInterstitialListener(LTAdInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final AdSlotParams params = AdSlotConfigHelper.toAdSlotParams(config, 4);
        final LTAdAdError error = AdConfigValidator.validate(activity, params);
        LTAdSDkManager.getInstance().runOnMain(() -> {
            if (listener == null) return;
            if (error != null) {
                listener.onAdLoadFailure(error);
            } else {
                loaded = true;
                listener.onAdLoadSuccess(params.price);
            }
        });
    }

    public boolean isAdValid() {
        return loaded;
    }

    public void notifyWinPrice(double price, LTAdBidderSource source) {
        if (listener == null) return;
        if (!loaded) {
            listener.onAdRenderFailure(new LTAdAdError(LTAdAdBaseError.AD_NOT_LOAD_WIN_PRICE_ERROR));
            return;
        }
        LTAdSDkManager.getInstance().runOnMain(() -> {
            if (listener != null) listener.onAdRenderSuccess();
        });
    }

    public void showAd(Activity host) {
        if (listener == null) return;
        Activity target = host != null ? host : activity;
        if (!loaded || target == null) {
            listener.onAdShowFailure(new LTAdAdError(LTAdAdBaseError.AD_NOT_READY));
            return;
        }
        final LTAdInterstitialListener l = listener;
        target.addContentView(AdScreen.build(target, "RuiShi interstitial " + config.getSlotID(),
                l::onAdClick, l::onAdClose), new ViewGroup.LayoutParams(-1, -1));
        l.onAdExposure();
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
