/*
 * Processes the response of a rewarded video request. On success with a bid it stores a
 * RewardVideoBinder with a new RewardVideoEventListener on the adapter and reports the zero-clamped
 * bid price; without a bid it reports no fill. Transport failures are forwarded unchanged, and exceptions
 * during success handling also become no fill.
 */
package com.elvazo.ltsdk.adapter.imp.splash2;

import com.elvazo.ltsdk.core.bean.response.Bid;
import com.elvazo.ltsdk.core.bean.response.Result;
import com.elvazo.ltsdk.core.binder.RewardVideoBinder;
import com.elvazo.ltsdk.core.http.ErrorCode;
import com.elvazo.ltsdk.core.http.reqeust.AdRequestCallback;

public final class RewardVideoLoadCallback implements AdRequestCallback {
    public final RewardVideoAdapter adapter;

    public RewardVideoLoadCallback(RewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Result result) {
        try {
            // The binder is assigned only with a bid, so isReady reflects a winning bid.
            Bid bid = result.getBid();
            if (bid != null) {
                adapter.binder = new RewardVideoBinder(adapter.slot, adapter.configModel, result, new RewardVideoEventListener(adapter));
                // A negative price such as -1 is reported as 0.0, and a price of 200 is reported
                // as 200.0.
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
