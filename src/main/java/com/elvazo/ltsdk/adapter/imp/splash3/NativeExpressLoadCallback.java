/*
 * Receives the template native ad result for NativeDrawAdapter. The first NativeExpressADView
 * becomes the adapter's expressAdView, nativeAdData is cleared so the ad counts as a template ad,
 * and success is reported with its eCPM. The view's exposure and click reach the adapter as the
 * show and click events.
 */
package com.elvazo.ltsdk.adapter.imp.splash3;

import com.elvazo.ltsdk.core.by.core.nativ.NativeExpressADListener;
import com.elvazo.ltsdk.core.by.core.nativ.NativeExpressADView;
import com.elvazo.ltsdk.core.by.util.ADError;

import java.util.List;

public final class NativeExpressLoadCallback implements NativeExpressADListener {
    public final NativeDrawAdapter adapter;

    public NativeExpressLoadCallback(NativeDrawAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onADLoaded(List<NativeExpressADView> list) {
        if (list == null || list.isEmpty()) {
            adapter.callLoadFail(0, "广告请求成功但无返回");
            return;
        }
        adapter.expressAdView = list.get(0);
        adapter.nativeAdData = null;
        adapter.callLoadSuccess(adapter.expressAdView.getECPM(), "");
    }

    @Override
    public final void onNoAD(ADError error) {
        adapter.callLoadFail(error == null ? 0 : error.code, error == null ? "load fail" : error.msg);
    }

    @Override
    public final void onRenderFail(NativeExpressADView view) {
        adapter.callShowFail(0, "render fail");
    }

    @Override
    public final void onADExposure() {
        adapter.callAdShow();
    }

    @Override
    public final void onADClicked() {
        adapter.callAdClick();
    }
}
