/*
 * Handles express native load results for QyDrawNativeAdAdapter. On success it keeps only the
 * first returned item as nativeExpressData and clears nativeRenderData, so the adapter holds one
 * kind of ad at a time. It then reports that item's eCPM as the load price.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;
import com.elvazo.ltsdk.core.qy.ads.nativ.LTAdQYNativeExpressData;
import com.elvazo.ltsdk.core.qy.ads.nativ.LTAdQYNativeExpressLoadListener;

import java.util.List;

public final class QyNativeExpressLoadCallback implements LTAdQYNativeExpressLoadListener {
    public final QyDrawNativeAdAdapter adapter;

    public QyNativeExpressLoadCallback(QyDrawNativeAdAdapter qyDrawNativeAdAdapter) {
        this.adapter = qyDrawNativeAdAdapter;
    }

    @Override
    public void onADLoaded(List list) {
        int ecpm = 0;
        // A null or empty list counts as a failed load with code 0, even though the request itself
        // returned.
        if (list == null || list.isEmpty()) {
            this.adapter.callLoadFail(0, "广告请求成功但无返回");
            return;
        }
        this.adapter.nativeExpressData = (LTAdQYNativeExpressData) list.get(0);
        this.adapter.nativeRenderData = null;
        LTAdQYNativeExpressData lTAdQYNativeExpressData = this.adapter.nativeExpressData;
        if (lTAdQYNativeExpressData != null) {
            // A null first element is still stored and is reported with a price of 0.
            ecpm = lTAdQYNativeExpressData.getECPM();
        }
        this.adapter.callLoadSuccess(ecpm, "");
    }

    @Override
    public void onFailed(LTAdQYError lTAdQYError) {
        if (lTAdQYError != null) {
            this.adapter.callLoadFail(lTAdQYError.getErrorCode(), lTAdQYError.getErrorMsg());
        } else {
            this.adapter.callLoadFail(-1, "Unknown error");
        }
    }
}
