/*
 * Processes the response of a rewarded video request. On success it stores a RewardVideoBinder
 * with a new RewardVideoEventListener on the adapter. It then reports the zero-clamped bid price,
 * or no fill when the bid is absent. Transport failures are forwarded unchanged, and exceptions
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
            // The binder is assigned before the bid check, so isReady reflects a received response
            // rather than a winning bid.
            adapter.binder = new RewardVideoBinder(adapter.adSlot, adapter.siteConfig, result, new RewardVideoEventListener(adapter));
            Bid bid = result.getBid();
            if (bid != null) {
                // A negative price such as -1 is reported as 0.0, and a price of 200 is reported
                // as 200.0.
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
