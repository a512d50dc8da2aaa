/* Stand-in for the BeiYe network SDK's public NativeAD: loads through the SDK's NativeAdLoader. */
package com.elvazo.ltsdk.core.by.core.nativ;

import android.content.Context;

public class NativeAD {
    private final NativeAdLoader loader;

    public NativeAD(Context context, String placementId, NativeADListener listener) {
        loader = new NativeAdLoader(context, placementId, listener);
    }

    public void loadAD(int count) {
        loader.requestAd(count);
    }
}
