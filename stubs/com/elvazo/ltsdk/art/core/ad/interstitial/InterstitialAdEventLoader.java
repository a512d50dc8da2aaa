/* Stand-in for the MeiShu network SDK's InterstitialAdEventLoader: the interstitial loader a host starts. */
package com.elvazo.ltsdk.art.core.ad.interstitial;

import android.app.Activity;

import com.elvazo.ltsdk.art.core.ad.LtAdSlot;

public class InterstitialAdEventLoader extends InterstitialCommonAdLoader {
    public InterstitialAdEventLoader(Activity activity, LtAdSlot adSlot, InterstitialAdLoadListener listener) {
        super(activity, adSlot, listener);
    }
}
