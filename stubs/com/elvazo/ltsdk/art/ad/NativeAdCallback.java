/* Stand-in for the MeiShu network SDK's NativeAdCallback: receives the built native ads. */
package com.elvazo.ltsdk.art.ad;

import java.util.List;

public interface NativeAdCallback {
    void onAdLoaded(List ads);
}
