// Stand-in for the BLK network SDK's interstitial ad, shown over the Activity with the twist prompt.
package com.elvazo.ltsdk.core.blk.api;

import android.app.Activity;
import android.view.ViewGroup;

public final class InterstitialAd extends BaseAd {
    public InterstitialAd(AdRequest request, AdListener listener) {
        super(request, listener);
    }

    public void showAd(Activity activity) {
        present((ViewGroup) activity.findViewById(android.R.id.content), true);
    }
}
