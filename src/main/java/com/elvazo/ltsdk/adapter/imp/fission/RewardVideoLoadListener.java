/*
 * Receives the Fission reward-video load for one FissionRewardVideoAdapter: the first returned ad
 * is stored and marked loaded, then reported with its eCPM; an empty answer or an error is a load
 * failure.
 */
package com.elvazo.ltsdk.adapter.imp.fission;

import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionLoadManager;
import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionRewardVideo;

import java.util.List;

public final class RewardVideoLoadListener implements IFissionLoadManager.LoadListener {
    public final FissionRewardVideoAdapter adapter;

    public RewardVideoLoadListener(FissionRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onLoad(List list) {
        if (list == null || list.isEmpty()) {
            this.adapter.callLoadFail(0, "广告请求成功但无返回");
            return;
        }
        this.adapter.rewardVideo = (IFissionRewardVideo) list.get(0);
        this.adapter.loaded = true;
        this.adapter.callLoadSuccess(this.adapter.rewardVideo.getECpm(), "");
    }

    public final void onError(int code, String message) {
        this.adapter.callLoadFail(code, message);
    }
}
