/*
 * Bridges a loader's result to the host. A completed load goes through
 * BiddingManager.selectWinner, which reports wins and losses, and only the winner reaches success;
 * a failure passes on unchanged.
 */
package com.elvazo.ltsdk.bidding;

import com.elvazo.ltsdk.bidding.interfaces.AdLoadCallback;
import com.elvazo.ltsdk.core.load.slot.LTBaseAd;

import java.util.List;

/**
 * Lets the bidding pick the winner among a loader's ads and hands it on.
 */
public final class BiddingLoadCallback implements BiddingConfig {

    private final BiddingManager manager;
    private final AdLoadCallback callback;

    public BiddingLoadCallback(BiddingManager manager, AdLoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onComplete(List<LTBaseAd> loaded) {
        // selectWinner reads the first element, so this needs the non-empty list BiddingConfig
        // promises.
        callback.success(manager.selectWinner(loaded));
    }

    @Override
    public void onFail(int code, String msg) {
        callback.fail(code, msg);
    }
}
