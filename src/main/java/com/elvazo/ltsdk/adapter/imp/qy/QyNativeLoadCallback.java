/*
 * Handles self-rendered native load results for QyDrawNativeAdAdapter, mirroring the express
 * callback. The first returned item becomes nativeRenderData, and nativeExpressData is cleared so
 * only one kind is held. That item's eCPM is reported as the load price.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;
import com.elvazo.ltsdk.core.qy.ads.nativ.LTAdQYNativeLoadListener;
import com.elvazo.ltsdk.core.qy.ads.nativ.LTAdQYNativeRenderData;

import java.util.List;

public final class QyNativeLoadCallback implements LTAdQYNativeLoadListener {
    public final QyDrawNativeAdAdapter adapter;

    public QyNativeLoadCallback(QyDrawNativeAdAdapter qyDrawNativeAdAdapter) {
        this.adapter = qyDrawNativeAdAdapter;
    }

    @Override
    public void onADLoaded(List list) {
        int ecpm = 0;
        // A null or empty list fails the load with code 0; a null first element is stored and
        // priced at 0.
        if (list == null || list.isEmpty()) {
            this.adapter.callLoadFail(0, "广告请求成功但无返回");
            return;
        }
        this.adapter.nativeRenderData = (LTAdQYNativeRenderData) list.get(0);
        this.adapter.nativeExpressData = null;
        LTAdQYNativeRenderData lTAdQYNativeRenderData = this.adapter.nativeRenderData;
        if (lTAdQYNativeRenderData != null) {
            ecpm = lTAdQYNativeRenderData.getECPM();
        }
        this.adapter.callLoadSuccess(ecpm, "");
    }

    @Override
    public void onFailed(LTAdQYError lTAdQYError) {
        if (lTAdQYError != null) {
            this.adapter.callLoadFail(lTAdQYError.getErrorCode(), lTAdQYError.getErrorMsg());
        } else {
            // An error callback without an error object fails with code -1, not the 0 used for an
            // empty list.
            this.adapter.callLoadFail(-1, "Unknown error");
        }
    }
}
