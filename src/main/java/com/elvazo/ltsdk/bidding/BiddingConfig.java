package com.elvazo.ltsdk.bidding;

import com.elvazo.ltsdk.core.load.slot.LTBaseAd;

import java.util.List;

/**
 * Where a format loader hands its result once every entry has answered or the time ran out.
 */
public interface BiddingConfig {

    /** The ads that loaded, in the order they answered; never empty. */
    void onComplete(List<LTBaseAd> loaded);

    /** No entry loaded: the last failure, or the timeout. */
    void onFail(int code, String msg);
}
