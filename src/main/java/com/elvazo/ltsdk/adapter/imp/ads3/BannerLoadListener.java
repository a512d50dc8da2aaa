/*
 * Receives the result of a banner request for BannerAdapter. A non-null ad is stored on the adapter and its eCPM is
 * reported. An error or a null ad goes to callLoadFail.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLBanner;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlinter.LTMBZLAdNative;

/**
 * 描述: 横幅广告 - 加载回调
 */
public final class BannerLoadListener implements LTMBZLAdNative.BannerAdLoadListener {

    public final BannerAdapter adapter;

    public BannerLoadListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        adapter.callLoadFail(code, message);
    }

    @Override
    public void onBannerAdLoad(LTMBZLBanner ad) {
        if (ad == null) {
            adapter.callLoadFail(0, "load success but ad is null");
            return;
        }
        adapter.bannerAd = ad;
        adapter.callLoadSuccess(adapter.bannerAd.getEcpm(), "");
    }
}
