// Stand-in for the RuiShi network SDK (core.mt): an express feed ad: the win notice renders its view, which reports exposure once it is attached.
package com.elvazo.ltsdk.core.mt.core.feed;

import android.app.Activity;
import android.view.View;

import com.elvazo.ltsdk.core.mt.base.adapter.LTAdBidderSource;
import com.elvazo.ltsdk.core.mt.base.util.config.LTAdAdBaseError;
import com.elvazo.ltsdk.core.mt.base.util.init.LTAdSDkManager;
import com.elvazo.ltsdk.core.mt.core.AdConfigValidator;
import com.elvazo.ltsdk.core.mt.core.AdScreen;
import com.elvazo.ltsdk.core.mt.core.AdSlotConfigHelper;
import com.elvazo.ltsdk.core.mt.core.AdSlotParams;
import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;
import com.elvazo.ltsdk.core.mt.core.config.LTAdSlotConfig;

public class LTAdFeedAd {
    private final Activity activity;
    private final LTAdSlotConfig config;
    private LTAdFeedListener listener;
    private boolean loaded;

    public LTAdFeedAd(Activity activity, LTAdSlotConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public void setVlionFeedListener(LTAdFeedListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final AdSlotParams params = AdSlotConfigHelper.toAdSlotParams(config, 2);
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
        final LTAdFeedListener l = listener;
        final View view = AdScreen.build(activity, "RuiShi feed " + config.getSlotID(), l::onAdClick, l::onAdClose);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                l.onAdExposure();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        LTAdSDkManager.getInstance().runOnMain(() -> l.onAdRenderSuccess(view));
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
