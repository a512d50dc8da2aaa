/*
 * Receives the template (express) native ad for DrawAdAdapter: the loaded TemplateAd becomes
 * expressAd and its ECPM is reported as load success once resources are ready; display events go
 * to the adapter.
 */
package com.elvazo.ltsdk.adapter.imp.ad;

import com.elvazo.ltsdk.core.kat.mob.ad.TemplateAd;
import com.elvazo.ltsdk.core.kat.mob.ad.listener.AdListener;

/**
 * Load success takes two callbacks. onAdLoaded only stores the template ad, and onResourceReady
 * reports it with its price. Load and exposure failures go to callLoadFail and callShowFail
 * respectively.
 */
public final class NativeAdListener2 implements AdListener {
    public final DrawAdAdapter adapter;

    public NativeAdListener2(DrawAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadError(int code, String msg) {
        adapter.callLoadFail(code, msg);
    }

    @Override
    public void onShowError(int code, String msg) {
        adapter.callShowFail(code, msg);
    }

    @Override
    public void onAdLoaded(TemplateAd templateAd) {
        if (templateAd != null) {
            // Only stored here. The price is reported later, in onResourceReady.
            adapter.expressAd = templateAd;
        } else {
            // expressAd is left unchanged, so a later onResourceReady reports whatever it still
            // holds.
            adapter.callLoadFail(0, "ad obj = null");
        }
    }

    @Override
    public void onResourceReady() {
        if (adapter.expressAd != null) {
            // The price is read through the ad's controller proxy, for example an ECPM of 120
            // becomes callLoadSuccess(120, "").
            adapter.callLoadSuccess(adapter.expressAd.getAdControllerProxy().getECPM(), "");
        } else {
            adapter.callLoadFail(0, "ad obj = null");
        }
    }

    @Override
    public void onAdExposure() {
        adapter.callAdShow();
    }

    @Override
    public void onAdExposureFailed(int code, String msg) {
        adapter.callShowFail(code, msg);
    }

    @Override
    public void onAdClicked() {
        adapter.callAdClick();
    }

    @Override
    public void onAdClosed() {
        adapter.callAdClose();
    }

    /**
     * A skip has no counterpart among the adapter calls this listener uses, so it is dropped.
     */
    @Override
    public void onAdSkipped() {
    }
}
