/*
 * Receives the bid result for a splash load and turns it into owner state: a valid bid creates the
 * SplashBinder on the owner and reports a non-negative price, and any other outcome reports a load
 * failure.
 */
package com.elvazo.ltsdk.adapter.imp.splash2;

import com.elvazo.ltsdk.core.bean.response.Bid;
import com.elvazo.ltsdk.core.bean.response.Result;
import com.elvazo.ltsdk.core.binder.SplashBinder;
import com.elvazo.ltsdk.core.http.ErrorCode;
import com.elvazo.ltsdk.core.http.reqeust.AdRequestCallback;

public final class SplashBidListener implements AdRequestCallback {
    /**
     * The adapter that receives the binder and every notification; each callback writes to it
     * directly.
     */
    public final SplashAd2 owner;

    public SplashBidListener(SplashAd2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Result result) {

        try {
            Bid bid = result.getBid();
            // A result without a bid cannot be priced, so it is reported as an UNKNOWN load
            // failure.
            if (bid == null) {
                owner.onLoadFail(ErrorCode.UNKNOWN.getCode(), ErrorCode.UNKNOWN.getMessage());
                return;
            }
            // The binder is assigned before onBidResult so that the owner's isReady already sees a
            // binder when the price is reported.
            owner.binder = new SplashBinder(owner.context, owner.slot, result, new SplashBinderListener(owner));
            // The price is clamped to at least zero: a price of -3 is reported as 0, and 12 is
            // reported as 12.
            owner.onBidResult(Math.max(bid.getPrice(), 0), bid.getUpSiteId());
        } catch (Exception e) {
            owner.onLoadFail(ErrorCode.UNKNOWN.getCode(), ErrorCode.UNKNOWN.getMessage());
        }
    }

    @Override
    public final void fail(int code, String message) {
        owner.onLoadFail(code, message);
    }
}
