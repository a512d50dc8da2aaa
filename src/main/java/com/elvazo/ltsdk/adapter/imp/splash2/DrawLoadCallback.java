/*
 * Handles the response of a draw ad request. It stores the Result on the adapter and calls
 * DrawAdapter.createBinder to build the binders that match its render type. It then reports the
 * clamped bid price or a no-fill. Request failures pass through unchanged, and any exception
 * during success handling is reported as no fill.
 */
package com.elvazo.ltsdk.adapter.imp.splash2;

import com.elvazo.ltsdk.core.bean.response.Bid;
import com.elvazo.ltsdk.core.bean.response.Result;
import com.elvazo.ltsdk.core.http.ErrorCode;
import com.elvazo.ltsdk.core.http.reqeust.AdRequestCallback;

public final class DrawLoadCallback implements AdRequestCallback {
    public final DrawAdapter adapter;

    public DrawLoadCallback(DrawAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Result result) {
        try {
            // The result must be stored before createBinder runs, because createBinder chooses
            // express or native binders through isExpress, which reads this field.
            adapter.result = result;
            DrawAdapter.createBinder(adapter, result);
            Bid bid = result.getBid();
            if (bid != null) {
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
