/*
 * Relays the show, click and close events of a template ad to DrawFeedAdapter. It is attached
 * together with the render listener just before render is called.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLNativeExpress;

/**
 * 描述: 模板 - 广告交互回调
 */
public final class ExpressInteractionListener implements LTMBZLNativeExpress.AdInteractionListener {

    public final DrawFeedAdapter adapter;

    public ExpressInteractionListener(DrawFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShow() {
        adapter.callAdShow();
    }

    @Override
    public void onAdClicked() {
        adapter.callAdClick();
    }

    @Override
    public void onAdClose() {
        adapter.callAdClose();
    }
}
