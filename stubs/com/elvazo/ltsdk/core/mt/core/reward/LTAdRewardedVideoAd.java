// Stand-in for the RuiShi network SDK (core.mt): a reward video ad: the video "plays" at once when shown, then rewards; closing the view closes the ad.
package com.elvazo.ltsdk.core.mt.core.reward;

import android.app.Activity;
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

public class LTAdRewardedVideoAd {
    private final Context context;
    private final LTAdSlotConfig config;
    private LTAdRewardVideoListener listener;
    private boolean loaded;

    public LTAdRewardedVideoAd(Context context, LTAdSlotConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setVlionRewardVideoListener(LTAdRewardVideoListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final AdSlotParams params = AdSlotConfigHelper.toAdSlotParams(config, 3);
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

    public void showAd(Activity activity) {
        if (listener == null) return;
        if (!loaded || activity == null) {
            listener.onAdShowFailure(new LTAdAdError(LTAdAdBaseError.AD_NOT_READY));
            return;
        }
        final LTAdRewardVideoListener l = listener;
        activity.addContentView(AdScreen.build(activity, "RuiShi reward video " + config.getSlotID(),
                l::onAdClick, l::onAdClose), new ViewGroup.LayoutParams(-1, -1));
        l.onAdExposure();
        l.onVideoStart();
        l.onVideoCompleted();
        l.onAdReward();
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
