/*
 * Loads a banner ad for one slot. load() stamps the banner type on the slot's builder and runs
 * startLoad on a background thread through beginLoad. startLoad passes the slot to
 * AdapterLoadManager, wrapping the shared BiddingManager and a local callback in a
 * BiddingLoadCallback. The outcome is posted to the listener on the main thread, with a success
 * cast to LTBannerAd.
 */
package com.elvazo.ltsdk.core.load.banner;

import androidx.annotation.NonNull;

import com.elvazo.ltsdk.adapter.manager.AdapterLoadManager;
import com.elvazo.ltsdk.bidding.BiddingLoadCallback;
import com.elvazo.ltsdk.bidding.BiddingManager;
import com.elvazo.ltsdk.bidding.interfaces.AdLoadCallback;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.slot.LTBaseAd;
import com.elvazo.ltsdk.utils.AsyncExecutor;

public class LTAdBannerLoader {

    @NonNull
    private final LTAdSlot ltAdSlot;
    @NonNull
    private final LTAdBannerLoadListener ltAdBannerLoadListener;

    public LTAdBannerLoader(@NonNull LTAdSlot ltAdSlot, @NonNull LTAdBannerLoadListener ltAdBannerLoadListener) {
        this.ltAdSlot = ltAdSlot;
        this.ltAdBannerLoadListener = ltAdBannerLoadListener;
    }

    private void returnFail(int code, String msg) {
        // The listener is always called on the main thread, whatever thread reported the result.
        AsyncExecutor.runOnMain(() -> ltAdBannerLoadListener.onAdLoadFailed(code, msg));
    }

    private void returnSuccess(@NonNull LTBaseAd ltAd) {
        // Relies on a banner slot yielding an LTBannerAd; any other subtype makes this cast throw
        // on the main thread.
        AsyncExecutor.runOnMain(() -> ltAdBannerLoadListener.onLoaded((LTBannerAd) ltAd));
    }

    private void startLoad() {
        BiddingManager manager = BiddingManager.getInstance();
        // Bridges the bidding result back into this loader's main-thread delivery methods.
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
        AdapterLoadManager.loadAd(null, ltAdSlot, new BiddingLoadCallback(manager, callback));
    }

    public static void beginLoad(LTAdBannerLoader ltAdBannerLoader) {
        ltAdBannerLoader.startLoad();
    }

    public void load() {
        // The type is written into the caller's slot builder before the background start, so
        // loadAd sees it as a banner request.
        ltAdSlot.getBuilder().setAdType(AdType.BANNER.getValue());
        AsyncExecutor.runAsync(() -> beginLoad(this));
    }
}
