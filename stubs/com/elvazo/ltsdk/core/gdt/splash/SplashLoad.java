// Stand-in for the GDT network SDK (core.gdt): a splash load; it answers with an ad for any placement id that is not
// empty, and the show puts the ad full screen in the container ("×" skips it).
package com.elvazo.ltsdk.core.gdt.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.gdt.GdtAdView;

public class SplashLoad {
    private final Context context;
    private final String posId;
    private GdtSplashCallBack callBack;
    private boolean loaded;

    public SplashLoad(Context context, String posId, int timeout) {
        this.context = context;
        this.posId = posId;
    }

    public void setSplashCallBack(GdtSplashCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadSplashAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                callBack.loadFail(4001, "posId is empty");
                return;
            }
            loaded = true;
            callBack.loaded();
        });
    }

    public void showFullScreen(ViewGroup container) {
        if (!loaded) {
            callBack.renderFail(4002, "ad not loaded");
            return;
        }
        container.addView(GdtAdView.build(context, "Gdt splash " + posId, callBack::click, callBack::skip),
                new ViewGroup.LayoutParams(-1, -1));
        callBack.show();
    }
}
