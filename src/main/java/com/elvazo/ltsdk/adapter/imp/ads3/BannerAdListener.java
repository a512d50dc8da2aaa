/*
 * Forwards the banner ad's show, click and close events to the owning BannerAdapter, which
 * attaches this listener to the banner just before adding the banner's view to a container.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLBanner;

/**
 * 描述: 横幅广告事件监听 (Banner 通用)
 */
public final class BannerAdListener implements LTMBZLBanner.AdInteractionListener {

    public final BannerAdapter adapter;

    public BannerAdListener(BannerAdapter adapter) {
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
