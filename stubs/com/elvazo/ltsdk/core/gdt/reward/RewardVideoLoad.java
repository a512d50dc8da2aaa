// Stand-in for the GDT network SDK (core.gdt): a reward video load; the video "plays" at once when shown, then
// rewards; "×" closes it.
package com.elvazo.ltsdk.core.gdt.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.gdt.GdtAdView;

import java.util.HashMap;

public class RewardVideoLoad {
    private final String posId;
    private GdtRewardVideoCallBack callBack;
    private boolean loaded;

    public RewardVideoLoad(Context context, String posId) {
        this.posId = posId;
    }

    public void setRewardVideoCallBack(GdtRewardVideoCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadRewardVideoAd() {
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
            callBack.videoError(4002, "ad not loaded");
            return;
        }
        activity.addContentView(GdtAdView.build(activity, "Gdt reward video " + posId, callBack::click, callBack::close),
                new ViewGroup.LayoutParams(-1, -1));
        callBack.show();
        callBack.videoComplete();
        callBack.rewardVerify(true, new HashMap<>());
    }

    public boolean isReady() {
        return loaded;
    }

    public void destroy() {
        loaded = false;
    }
}
