/*
 * Turns the outcome of a banner ad request into adapter state and notifications. On success with a
 * bid it stores a BannerBinder on the adapter, wired to a new BannerEventListener, and reports the
 * bid price; without a bid it reports a no-fill. On failure it passes the error code and message through
 * unchanged.
 */
package com.elvazo.ltsdk.adapter.imp.splash2;

import com.elvazo.ltsdk.core.bean.response.Bid;
import com.elvazo.ltsdk.core.bean.response.Result;
import com.elvazo.ltsdk.core.binder.BannerBinder;
import com.elvazo.ltsdk.core.http.ErrorCode;
import com.elvazo.ltsdk.core.http.reqeust.AdRequestCallback;

public final class BannerLoadCallback implements AdRequestCallback {
    public final BannerAdapter adapter;

    public BannerLoadCallback(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Result result) {
        // Any exception while handling a success, including one from a null result, is reported as
        // no fill instead of propagating.
        try {
            Bid bid = result.getBid();
            if (bid != null) {
                adapter.binder = new BannerBinder(adapter.slot, adapter.configModel, result, new BannerEventListener(adapter));
                // Negative prices are clamped to zero before widening to double, so a price of -3
                // is reported as 0.0 and a price of 150 as 150.0.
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
