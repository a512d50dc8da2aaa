/*
 * Receives SY feed express load results for a BiddingDrawAdapter. A failure forwards the SDK's
 * code and message. A success keeps only the first express ad, clears the owner's native ad so
 * only one kind is held, and reports the ad's eCPM as the price.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import com.elvazo.ltadsdk.api.ad.AdError;
import com.elvazo.ltadsdk.api.ad.SYFeedExpressAd;
import com.elvazo.ltadsdk.api.listener.SYFeedExpressAdLoaderListener;

import java.util.List;

public final class SyFeedLoadListener implements SYFeedExpressAdLoaderListener {
    public final BiddingDrawAdapter owner;

    public SyFeedLoadListener(BiddingDrawAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onFeedLoadFail(AdError adError) {
        owner.callLoadFail(adError.getCode(), adError.getMessage());
    }

    @Override
    public final void onFeedLoadSuccess(List list) {
        // A success with an empty list is treated as a failure with code 0, because there is no ad
        // to store.
        if (list.isEmpty()) {
            owner.callLoadFail(0, "广告请求成功但无返回");
            return;
        }
        owner.expressAd = (SYFeedExpressAd) list.get(0);
        owner.nativeAd = null;
        owner.callLoadSuccess(owner.expressAd.getEcpm(), "");
    }
}
