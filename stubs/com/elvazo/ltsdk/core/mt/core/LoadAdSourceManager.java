// Stand-in for the RuiShi network SDK (core.mt): the ad source that won a load; it records exposure and carries out clicks.
package com.elvazo.ltsdk.core.mt.core;

import android.view.View;

import com.elvazo.ltsdk.core.mt.core.icon.LTAdIconAd$ClickCallback;

public class LoadAdSourceManager {
    private final IconAdManager manager;
    public boolean exposed;

    public LoadAdSourceManager(IconAdManager manager) {
        this.manager = manager;
    }

    public void exposureAd(View view) {
        exposed = true;
    }

    public void clickAd(LTAdIconAd$ClickCallback clickCallback) {
        IconAdCallback callback = manager.iconAdCallback;
        if (callback != null) {
            callback.onAdClick();
        }
    }
}
