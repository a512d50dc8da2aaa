// Stand-in for the CSJ network SDK (core.csj): a reward video load; the video "plays" at once when shown, then
// rewards; "×" closes it.
package com.elvazo.ltsdk.core.csj.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.csj.CsjAdView;

public class RewardVideoLoad {
    private final String codeId;
    private CallBack callBack;
    private boolean loaded;

    public RewardVideoLoad(Context context, String codeId) {
        this.codeId = codeId;
    }

    public void setRewardVideoCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void loadCsjRewardVideoAd() {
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

    public void show(Activity activity) {
        if (!loaded) {
            callBack.renderFail(40002, "ad not loaded");
            return;
        }
        activity.addContentView(CsjAdView.build(activity, "Csj reward video " + codeId, callBack::click, callBack::close),
                new ViewGroup.LayoutParams(-1, -1));
        callBack.show();
        callBack.reward();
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

        void reward();

        void close();
    }
}
