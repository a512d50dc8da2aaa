// Stand-in for the CSJ network SDK (core.csj): an express draw load; the loaded express ad is a view, which the show
// renders into the container; "×" closes it.
package com.elvazo.ltsdk.core.csj.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.csj.CsjAdView;

public class DrawLoad {
    private final Context context;
    private final int width;
    private final int height;
    private final String codeId;
    private CallBack callBack;
    private View expressAd;

    public DrawLoad(Context context, int width, int height, String codeId) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.codeId = codeId;
    }

    public void setDrawCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void loadCsjDrawAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(codeId)) {
                callBack.loadFail(40001, "codeId is empty");
                return;
            }
            expressAd = CsjAdView.build(context, "Csj draw " + codeId, callBack::click, callBack::close);
            callBack.loaded();
        });
    }

    public Object getTtNativeExpressAd() {
        return expressAd;
    }

    public void show(ViewGroup container) {
        if (expressAd == null) {
            callBack.renderFail(40002, "ad not loaded");
            return;
        }
        container.addView(expressAd, new ViewGroup.LayoutParams(width, height));
        callBack.show();
    }

    public void destroy() {
        expressAd = null;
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
