/*
 * Loads a draw ad for one slot, in the same way as the banner loader. load() stamps the draw type
 * on the slot's builder and runs startLoad asynchronously. startLoad sends the slot through
 * AdapterLoadManager with a BiddingLoadCallback built from the shared BiddingManager. Failures and
 * successes are posted to the listener on the main thread, and a success goes through
 * deliverSuccess, which casts it to LTDrawAd.
 */
package com.elvazo.ltsdk.core.load.draw;

import androidx.annotation.NonNull;

import com.elvazo.ltsdk.adapter.manager.AdapterLoadManager;
import com.elvazo.ltsdk.bidding.BiddingLoadCallback;
import com.elvazo.ltsdk.bidding.BiddingManager;
import com.elvazo.ltsdk.bidding.interfaces.AdLoadCallback;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.slot.LTBaseAd;
import com.elvazo.ltsdk.utils.AsyncExecutor;

public class LTAdDrawLoader {

    @NonNull
    private final LTAdSlot ltAdSlot;
    @NonNull
    private final LTAdDrawLoadListener ltAdDrawLoadListener;

    public LTAdDrawLoader(@NonNull LTAdSlot ltAdSlot, @NonNull LTAdDrawLoadListener ltAdDrawLoadListener) {
        this.ltAdSlot = ltAdSlot;
        this.ltAdDrawLoadListener = ltAdDrawLoadListener;
    }

    private void returnFail(int code, String msg) {
        // Failures reach the listener on the main thread with the code and message unchanged.
        AsyncExecutor.runOnMain(() -> ltAdDrawLoadListener.onAdLoadFailed(code, msg));
    }

    private void returnSuccess(@NonNull LTBaseAd ltAd) {
        // Success is handed to the static deliverSuccess on the main thread rather than calling
        // the listener directly.
        AsyncExecutor.runOnMain(() -> deliverSuccess(this, ltAd));
    }

    private void startLoad() {
        BiddingManager manager = BiddingManager.getInstance();
        AdLoadCallback callback = new AdLoadCallback() {
            @Override
            public void fail(int code, String msg) {
                returnFail(code, msg);
            }

            @Override
            public void success(@NonNull LTBaseAd ltAd) {
                returnSuccess(ltAd);
            }
        };
        // The result comes back through the wrapped callback, which re-posts it to the main
        // thread.
        AdapterLoadManager.loadAd(null, ltAdSlot, new BiddingLoadCallback(manager, callback));
    }

    public static void deliverSuccess(LTAdDrawLoader ltAdDrawLoader,@NonNull LTBaseAd ltAd) {
        // Assumes a draw slot yields an LTDrawAd; any other subtype makes this cast throw.
        ltAdDrawLoader.ltAdDrawLoadListener.onLoaded((LTDrawAd)ltAd);
    }

    public void load() {
        // The type is set on the shared slot builder before the background load begins.
        ltAdSlot.getBuilder().setAdType(AdType.DRAW.getValue());
        AsyncExecutor.runAsync(this::startLoad);
    }
}
