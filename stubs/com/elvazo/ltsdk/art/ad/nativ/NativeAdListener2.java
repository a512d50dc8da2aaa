/* Stand-in for the MeiShu network SDK's NativeAdListener2: the listener of a native media view. */
package com.elvazo.ltsdk.art.ad.nativ;

import com.elvazo.ltsdk.art.ad.NativeAdCallback;

public interface NativeAdListener2 extends NativeAdCallback {
}
