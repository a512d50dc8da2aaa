/*
 * Forwards a Taku reward video adapter's load result to ConcatListAdLoader under the slot fixed at
 * construction.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.base.rewardvideo.RewardVideoCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * Holds only its two final fields; each callback makes one call on the loader.
 */
public final class TakuRewardVideoListener implements RewardVideoCallback {
    /**
     * Receives both outcomes and must not be null, or the first callback throws
     * NullPointerException.
     */
    public final ConcatListAdLoader adapter;
    public final LTAdSlot slot;

    public TakuRewardVideoListener(ConcatListAdLoader adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(BaseRewardVideoAdapter baseRewardVideoAdapter) {
        // The loaded adapter is relayed with the stored slot.
        adapter.onAdLoaded(slot, baseRewardVideoAdapter);
    }

    @Override
    public void onFail(int code, String err) {
        // Code and error text pass through unchanged.
        adapter.onAdFailed(slot, code, err);
    }
}
