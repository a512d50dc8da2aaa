/* Stand-in for the BeiYe network SDK's public NativeExpressAD: loads through the SDK's NativeExpressAdLoader. */
package com.elvazo.ltsdk.core.by.core.nativ;

import android.content.Context;

import com.elvazo.ltsdk.core.by.core.config.ADSize;

public class NativeExpressAD {
    private final NativeExpressAdLoader loader;

    public NativeExpressAD(Context context, String placementId, ADSize size, NativeExpressADListener listener) {
        loader = new NativeExpressAdLoader(context, placementId, size, listener);
    }

    public void loadAD(int count) {
        loader.requestAd(count);
    }
}
