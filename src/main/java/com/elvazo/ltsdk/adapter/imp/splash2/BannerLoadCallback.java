/*
 * Turns the outcome of a banner ad request into adapter state and notifications. On success it
 * stores a BannerBinder on the adapter, wired to a new BannerEventListener, and then reports
 * either the bid price or a no-fill. On failure it passes the error code and message through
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
            adapter.binder = new BannerBinder(adapter.adSlot, adapter.siteConfig, result, new BannerEventListener(adapter));
            Bid bid = result.getBid();
            if (bid != null) {
                // Negative prices are clamped to zero before widening to double, so a price of -3
                // is reported as 0.0 and a price of 150 as 150.0.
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
