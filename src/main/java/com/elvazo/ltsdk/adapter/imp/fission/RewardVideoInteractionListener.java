/*
 * Forwards a shown Fission reward video's events to its FissionRewardVideoAdapter.
 */
package com.elvazo.ltsdk.adapter.imp.fission;

import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionRewardVideo;

/**
 * Each of the four ad events maps to one adapter callback; onReward is reported through
 * callRewardVerify.
 */
public final class RewardVideoInteractionListener implements IFissionRewardVideo.RewardInteractionListener {
    /**
     * Fixed at construction, so every event goes to the adapter that created this listener.
     */
    public final FissionRewardVideoAdapter adapter;

    public RewardVideoInteractionListener(FissionRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onShow() {
        this.adapter.callAdShow();
    }

    public final void onClick() {
        this.adapter.callAdClick();
    }

    public final void onReward() {
        this.adapter.callRewardVerify();
    }

    public final void onClose() {
        this.adapter.callAdClose();
    }
}
