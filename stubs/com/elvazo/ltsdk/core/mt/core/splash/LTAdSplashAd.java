// Stand-in for the RuiShi network SDK (core.mt): a splash ad: load answers with an ad built from the request, the win notice renders it, show puts it in the container.
package com.elvazo.ltsdk.core.mt.core.splash;

import android.content.Context;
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

public class LTAdSplashAd {
    private final Context context;
    private final LTAdSlotConfig config;
    private LTAdSplashListener listener;
    private boolean loaded;

    public LTAdSplashAd(Context context, LTAdSlotConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setVlionSplashListener(LTAdSplashListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final AdSlotParams params = AdSlotConfigHelper.toAdSlotParams(config, 1);
        final LTAdAdError error = AdConfigValidator.validate(context, params);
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

    public void showAd(Context ctx, ViewGroup container) {
        if (listener == null) return;
        if (!loaded || container == null) {
            listener.onAdShowFailure(new LTAdAdError(LTAdAdBaseError.AD_NOT_READY));
            return;
        }
        container.addView(AdScreen.build(ctx, "RuiShi splash " + config.getSlotID(),
                () -> listener.onAdClick(), () -> listener.onAdSkip()), new ViewGroup.LayoutParams(-1, -1));
        listener.onAdExposure();
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
