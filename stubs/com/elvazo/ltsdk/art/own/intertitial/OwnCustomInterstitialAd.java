/* Stand-in for the MeiShu network SDK's OwnCustomInterstitialAd: the host's ad for an own interstitial. */
package com.elvazo.ltsdk.art.own.intertitial;

import com.elvazo.ltsdk.art.core.ad.interstitial.InterstitialAd;
import com.elvazo.ltsdk.art.platform.custom.interstitial.MsCustomInterstitialAd;
import com.elvazo.ltsdk.art.platform.custom.interstitial.MsCustomInterstitialAdapter;

public class OwnCustomInterstitialAd extends MsCustomInterstitialAd {
    public final InterstitialAd ad;

    public OwnCustomInterstitialAd(MsCustomInterstitialAdapter adapter, String platform, InterstitialAd ad) {
        super(adapter, platform);
        this.ad = ad;
    }
}
