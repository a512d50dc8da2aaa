/* Stand-in for the MeiShu network SDK's NativeMsAd: one built native ad with its media view. */
package com.elvazo.ltsdk.art.ad.nativ;

import com.elvazo.ltsdk.art.platform.custom.recycler.MsCustomRecyclerFeedAd;

public class NativeMsAd extends MsCustomRecyclerFeedAd {
    public boolean autoDetachedFromWindow;

    public NativeMsAd(NativeAdData2 data) {
        super(data);
        width = data.width;
        height = data.height;
    }

    public static void setAutoDetachedFromWindow(NativeMsAd ad, boolean autoDetached) {
        ad.autoDetachedFromWindow = autoDetached;
    }
}
