package com.elvazo.ltsdk.core.load.slot;

/**
 * An ad that reached the host: its state, its price and the bidding notices that the mediation sends it.
 */
public interface LTBaseAd {

    boolean isReady();

    boolean isExpired();

    boolean isDestroy();

    void destroy();

    /** True when the network bids in real time and must hear whether it won. */
    boolean isClientBidding();

    void setBidToken(String token);

    /** The ad won the bidding at winPrice; secondPrice is the best losing price. */
    void reportBiddingSuccess(double winPrice, double secondPrice);

    /** The ad lost the bidding to winPrice. */
    void reportBiddingLoss(double winPrice, String reason);

    double getEcpm();

    double getBidPrice();

    double getMaxPrice();

    void requestBiddingSuccess();
}
