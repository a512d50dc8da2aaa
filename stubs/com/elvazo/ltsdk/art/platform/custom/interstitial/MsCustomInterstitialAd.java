/* Stand-in for the MeiShu network SDK's MsCustomInterstitialAd: what a host gets for an interstitial source; showAd goes to its adapter. */
package com.elvazo.ltsdk.art.platform.custom.interstitial;

import android.app.Activity;

import com.elvazo.ltsdk.art.core.ad.AdDataBean;
import com.elvazo.ltsdk.art.core.ad.interstitial.InterstitialAd;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;
import com.elvazo.ltsdk.art.platform.custom.Prices;

public class MsCustomInterstitialAd implements InterstitialAd {
    private final MsCustomInterstitialAdapter adapter;
    private final String platform;
    private InteractionListener interactionListener;

    public MsCustomInterstitialAd(MsCustomInterstitialAdapter adapter, String platform) {
        this.adapter = adapter;
        this.platform = platform;
    }

    @Override public boolean isAdValid() { return true; }
    @Override public void showAd(Activity activity) { adapter.showAd(activity); }
    @Override public void setInteractionListener(InteractionListener listener) { interactionListener = listener; }
    public InteractionListener getInteractionListener() { return interactionListener; }
    @Override public AdDataBean getData() { return new AdDataBean(Prices.of(adapter.getSdkAdInfo())); }
    public MsCustomInterstitialAdapter getPlatformLoader() { return adapter; }
    public String getPlatform() { return platform; }
}
