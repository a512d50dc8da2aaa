/*
 * Converts the outcome of an interstitial ad request into adapter state. A successful response
 * creates an InterstitialBinder with a new InterstitialEventListener and stores it on the adapter.
 * The callback then reports the bid or a no-fill. Request failures are passed on with their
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
            // The binder is stored before the bid is checked, so it exists even when the callback
            // goes on to report no fill.
            adapter.binder = new InterstitialBinder(adapter.adSlot, adapter.siteConfig, result, new InterstitialEventListener(adapter));
            Bid bid = result.getBid();
            if (bid != null) {
                // The price is floored at zero and widened to double, so 80 becomes 80.0 and any
                // negative price becomes 0.0.
                adapter.notifyBidSuccess((double) Math.max(bid.getPrice(), 0), bid.getUpSiteId());
                return;
            }
            adapter.notifyLoadFail(ErrorCode.NO_FILL.getCode(), ErrorCode.NO_FILL.getMessage());
        } catch (Exception e) {
            adapter.notifyLoadFail(ErrorCode.NO_FILL.getCode(), ErrorCode.NO_FILL.getMessage());
        }
    }

    @Override
    public void fail(int errorCode, String message) {
        adapter.notifyLoadFail(errorCode, message);
    }
}
