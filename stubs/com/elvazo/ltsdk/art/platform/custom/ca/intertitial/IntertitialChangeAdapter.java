/* Stand-in for the MeiShu network SDK's IntertitialChangeAdapter: ties an ad shown as an interstitial to its loader and reports its render failure, exposure, click and close. */
package com.elvazo.ltsdk.art.platform.custom.ca.intertitial;

import com.elvazo.ltsdk.art.core.ad.interstitial.InterstitialCommonAdLoader;
import com.elvazo.ltsdk.art.core.utils.AdError;
import com.elvazo.ltsdk.art.platform.ad_adapter.interstitial.LtInterstitialAdAdapter;

public class IntertitialChangeAdapter {
    private final InterstitialCommonAdLoader adLoader;
    private final LtInterstitialAdAdapter ad;

    public IntertitialChangeAdapter(InterstitialCommonAdLoader adLoader, LtInterstitialAdAdapter ad) {
        this.adLoader = adLoader;
        this.ad = ad;
    }

    public InterstitialCommonAdLoader getAdLoader() {
        return adLoader;
    }

    public void changeRenderError(int code, String msg) {
        ad.delegate.ownListener.onAdFail(ad, new AdError(code, msg), 0);
    }

    public void changeExposure() {
        if (ad.interactionListener != null) {
            ad.interactionListener.onAdExposure();
        }
    }

    public void changeClick() {
        if (ad.interactionListener != null) {
            ad.interactionListener.onAdClicked();
        }
    }

    public void changeClose() {
        if (ad.interactionListener != null) {
            ad.interactionListener.onAdClosed();
        }
    }
}
