/*
 * Receives a native feed load result for DrawAdAdapter. A non-null feed becomes selfRenderAd and
 * its eCPM is reported as load success; a null feed or a load error goes to callLoadError instead.
 */
package com.elvazo.ltsdk.adapter.imp.ad;

import com.elvazo.ltsdk.core.kat.mob.ad.self.NativeAdListener;
import com.elvazo.ltsdk.core.kat.mob.ad.self.NativeFeedsData;

public final class NativeFeedListener implements NativeAdListener {
    public final DrawAdAdapter adapter;

    public NativeFeedListener(DrawAdAdapter drawAdAdapter) {
        this.adapter = drawAdAdapter;
    }

    public void onNativeFeedAdLoaded(NativeFeedsData feed) {
        if (feed == null) {
            this.adapter.callLoadFail(0, "native feeds data = null");
            return;
        }
        this.adapter.selfRenderAd = feed;
        // Reset to null on every successful load, before success is reported.
        this.adapter.drawDataSource = null;
        double ecpm = feed.getECPM();
        this.adapter.callLoadSuccess(ecpm, "");
    }

    public void onLoadError(int code, String error) {
        this.adapter.callLoadFail(code, error);
    }
}
