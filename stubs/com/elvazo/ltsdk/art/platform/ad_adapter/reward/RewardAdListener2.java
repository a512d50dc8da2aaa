/* Stand-in for the MeiShu network SDK's RewardAdListener2: the native listener of a reward video, with its render failure. */
package com.elvazo.ltsdk.art.platform.ad_adapter.reward;

import com.elvazo.ltsdk.art.ad.nativ.NativeAdListener2;

public interface RewardAdListener2 extends NativeAdListener2 {
    void onAdRenderFail(String msg, int code);
}
