/*
 * Forwards a LiteAd reward video load result to a ConcatListAdLoader: on success the loaded
 * adapter, on failure the code and message, each paired with the LTAdSlot captured at construction.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.base.rewardvideo.RewardVideoCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class LiteAdRewardVideoListener implements RewardVideoCallback {
    public final ConcatListAdLoader adapter;
    public final LTAdSlot slot;

    public LiteAdRewardVideoListener(ConcatListAdLoader adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(BaseRewardVideoAdapter rewardVideoAdapter) {
        adapter.onAdLoaded(slot, rewardVideoAdapter);
    }

    @Override
    public void onFail(int code, String err) {
        // The failure is passed on unchanged, with this listener's slot.
        adapter.onAdFailed(slot, code, err);
    }
}
