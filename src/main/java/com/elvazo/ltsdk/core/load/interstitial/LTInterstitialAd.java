/*
 * A loaded interstitial, shown over a given Activity once the host has set its event listener.
 */
package com.elvazo.ltsdk.core.load.interstitial;

import android.app.Activity;

import com.elvazo.ltsdk.core.load.slot.LTBaseAd;

public interface LTInterstitialAd extends LTBaseAd {

    void setLTAdEventListener(LTAdInterstitialEventListener listener);

    void showAd(Activity activity);
}
