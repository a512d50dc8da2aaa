/*
 * Relays a BeiYe reward video adapter's load outcome to the ConcatListAdLoader, tagged with the
 * slot from construction.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.base.rewardvideo.RewardVideoCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class BeiYeRewardVideoListener implements RewardVideoCallback {
    public final ConcatListAdLoader adapter;
    public final LTAdSlot slot;

    public BeiYeRewardVideoListener(ConcatListAdLoader adapter, LTAdSlot slot) {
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
