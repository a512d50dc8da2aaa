// Stand-in for the ShangTui network SDK (core.kat): the listener of a template ad (splash, express native).
package com.elvazo.ltsdk.core.kat.mob.ad.listener;

import com.elvazo.ltsdk.core.kat.mob.ad.TemplateAd;

public interface AdListener {
    void onLoadError(int code, String msg);

    void onShowError(int code, String msg);

    void onAdLoaded(TemplateAd templateAd);

    void onResourceReady();

    void onAdExposure();

    void onAdExposureFailed(int code, String msg);

    void onAdClicked();

    void onAdClosed();

    void onAdSkipped();
}
