// Stand-in for the CSJ network SDK (core.csj): a banner load; the show puts the banner in the container, "×" closes it.
package com.elvazo.ltsdk.core.csj.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.csj.CsjAdView;

public class BannerLoad {
    private final Context context;
    private final String codeId;
    private CallBack callBack;
    private boolean loaded;

    public BannerLoad(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public void setBannerCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void loadCsjBannerAd() {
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
        container.addView(CsjAdView.build(context, "Csj banner " + codeId, callBack::click, callBack::close));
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

        void close();
    }
}
