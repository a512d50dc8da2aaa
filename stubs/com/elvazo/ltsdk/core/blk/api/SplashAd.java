// Stand-in for the BLK network SDK's splash ad, shown in the host's container with the twist prompt.
package com.elvazo.ltsdk.core.blk.api;

import android.view.ViewGroup;

public final class SplashAd extends BaseAd {
    public SplashAd(AdRequest request, AdListener listener) {
        super(request, listener);
    }

    public void showAd(ViewGroup container) {
        present(container, true);
    }
}
