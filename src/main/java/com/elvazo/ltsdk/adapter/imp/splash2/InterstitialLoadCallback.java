/*
 * Converts the outcome of an interstitial ad request into adapter state. A response with a bid
 * creates an InterstitialBinder with a new InterstitialEventListener, stores it on the adapter and
 * reports the bid; one without reports a no-fill. Request failures are passed on with their
 * original code and message.
 */
package com.elvazo.ltsdk.adapter.imp.splash2;

import com.elvazo.ltsdk.core.bean.response.Bid;
import com.elvazo.ltsdk.core.bean.response.Result;
import com.elvazo.ltsdk.core.binder.InterstitialBinder;
import com.elvazo.ltsdk.core.http.ErrorCode;
import com.elvazo.ltsdk.core.http.reqeust.AdRequestCallback;

public final class InterstitialLoadCallback implements AdRequestCallback {
    public final InterstitialAdapter adapter;

    public InterstitialLoadCallback(InterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Result result) {
        try {
            // The binder is stored only with a bid, so after a no fill the adapter is not ready.
            Bid bid = result.getBid();
            if (bid != null) {
                adapter.binder = new InterstitialBinder(adapter.slot, adapter.configModel, result, new InterstitialEventListener(adapter));
                // The price is floored at zero and widened to double, so 80 becomes 80.0 and any
                // negative price becomes 0.0.
                adapter.callLoadSuccess(Math.max(bid.getPrice(), 0), bid.getUpSiteId());
                return;
            }
            adapter.callLoadFail(ErrorCode.NO_FILL.getCode(), ErrorCode.NO_FILL.getMessage());
        } catch (Exception e) {
            adapter.callLoadFail(ErrorCode.NO_FILL.getCode(), ErrorCode.NO_FILL.getMessage());
        }
    }

    @Override
    public void fail(int errorCode, String message) {
        adapter.callLoadFail(errorCode, message);
    }
}
