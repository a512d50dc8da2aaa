/*
 * Gives every interstitial adapter one way to report its load outcome through
 * interstitialListener. The Activity type argument matches the target that subclasses receive in
 * showAdOnMainThread.
 */
package com.elvazo.ltsdk.adapter.base.interstitial;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.BaseFormatAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.interstitial.LTAdInterstitialEventListener;
import com.elvazo.ltsdk.core.load.interstitial.LTInterstitialAd;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * The base of the interstitial adapters.
 */
public abstract class InterstitialAd extends BaseFormatAdapter<LTAdInterstitialEventListener, Activity> implements LTInterstitialAd {

    /**
     * While this is null, a load result reaching the hooks below is lost.
     */
    public InterstitialCallback interstitialListener;

    public InterstitialAd(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatBean) {
        super(context, slot, configModel, concatBean);
    }

    @Override
    protected final void deliverLoaded() {
        // Passes this, so the loader gets the ready adapter and can later show it.
        if (interstitialListener != null) interstitialListener.onLoaded(this);
    }

    @Override
    protected final void deliverFail(int code, String message) {
        if (interstitialListener != null) interstitialListener.onFail(code, message);
    }
}
