// Stand-in for the GDT network SDK (core.gdt): a banner load; the show puts the banner in the container, "×" closes it.
package com.elvazo.ltsdk.core.gdt.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.gdt.GdtAdView;

public class BannerLoad {
    private final Context context;
    private final String posId;
    private GdtBannerCallBack callBack;
    private boolean loaded;

    public BannerLoad(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public void setBannerCallBack(GdtBannerCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadBannerAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                callBack.loadFail(4001, "posId is empty");
                return;
            }
            loaded = true;
            callBack.loaded();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded) {
            callBack.renderFail(4002, "ad not loaded");
            return;
        }
        container.addView(GdtAdView.build(context, "Gdt banner " + posId, callBack::click, callBack::close));
        callBack.show();
    }

    public boolean isReady() {
        return loaded;
    }

    public void destroy() {
        loaded = false;
    }
}
