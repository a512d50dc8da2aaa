/*
 * Carries a FangGe reward video load outcome back to a ConcatListAdLoader, attaching the LTAdSlot stored when the
 * listener was created so the result is matched to its request.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.base.rewardvideo.RewardVideoCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class FangGeRewardVideoListener implements RewardVideoCallback {

    public final ConcatListAdLoader adapter;
    public final LTAdSlot slot;

    public FangGeRewardVideoListener(ConcatListAdLoader adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(BaseRewardVideoAdapter baseRewardVideoAdapter) {
        adapter.onAdLoaded(slot, baseRewardVideoAdapter);
    }

    @Override
    public void onFail(int code, String err) {
        adapter.onAdFailed(slot, code, err);
    }
}
