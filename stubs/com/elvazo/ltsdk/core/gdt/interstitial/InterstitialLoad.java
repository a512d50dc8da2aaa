// Stand-in for the GDT network SDK (core.gdt): an interstitial load; the show lays the ad over the activity, "×"
// closes it.
package com.elvazo.ltsdk.core.gdt.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.gdt.GdtAdView;

public class InterstitialLoad {
    private final String posId;
    private GdtInterstitialCallBack callBack;
    private boolean loaded;

    public InterstitialLoad(Activity activity, String posId) {
        this.posId = posId;
    }

    public void setInterstitialCallBack(GdtInterstitialCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadInterstitialAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                callBack.loadFail(4001, "posId is empty");
                return;
            }
            loaded = true;
            callBack.loaded();
        });
    }

    public void show(Activity activity) {
        if (!loaded) {
            callBack.renderFail(4002, "ad not loaded");
            return;
        }
        activity.addContentView(GdtAdView.build(activity, "Gdt interstitial " + posId, callBack::click, callBack::close),
                new ViewGroup.LayoutParams(-1, -1));
        callBack.show();
    }

    public boolean isReady() {
        return loaded;
    }

    public void destroy() {
        loaded = false;
    }
}
