// Stand-in for the GDT network SDK (core.gdt): a native express (template) load; the loaded ad is a view, which the
// show renders into the container; "×" closes it.
package com.elvazo.ltsdk.core.gdt.nativeexpress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.gdt.GdtAdView;

public class NativeExpressLoad {
    private final Context context;
    private final String posId;
    private final int width;
    private final int height;
    private GdtNativeExpressCallBack callBack;
    private View adView;

    public NativeExpressLoad(Context context, String posId, int width, int height) {
        this.context = context;
        this.posId = posId;
        this.width = width;
        this.height = height;
    }

    public void setNativeExpressCallBack(GdtNativeExpressCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadNativeExpressAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                callBack.loadFail(4001, "posId is empty");
                return;
            }
            adView = GdtAdView.build(context, "Gdt express " + posId, callBack::click, callBack::close);
            callBack.loaded();
        });
    }

    public View getAdView() {
        return adView;
    }

    public void show(ViewGroup container) {
        container.addView(adView, new ViewGroup.LayoutParams(width, height == -1 ? -2 : height));
        callBack.renderSuccess();
        callBack.show();
    }

    public void destroy() {
        adView = null;
    }
}
