// Stand-in for the CSJ network SDK (core.csj): a splash load; the show puts the ad full screen in the container
// ("×" skips it).
package com.elvazo.ltsdk.core.csj.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.csj.CsjAdView;

public class SplashLoad {
    private final Context context;
    private final String codeId;
    private CallBack callBack;
    private boolean loaded;

    public SplashLoad(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public void setSplashCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void loadCsjSplashAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(codeId)) {
                callBack.loadFail(40001, "codeId is empty");
                return;
            }
            loaded = true;
            callBack.loaded();
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void show(ViewGroup container) {
        if (!loaded) {
            callBack.renderFail(40002, "ad not loaded");
            return;
        }
        container.addView(CsjAdView.build(context, "Csj splash " + codeId, callBack::click, callBack::skip),
                new ViewGroup.LayoutParams(-1, -1));
        callBack.show();
    }

    public void destroy() {
        loaded = false;
    }

    public interface CallBack {
        void loaded();

        void loadFail(int code, String message);

        void renderFail(int code, String message);

        void show();

        void click();

        void skip();
    }
}
