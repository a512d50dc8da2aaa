package com.elvazo.ltsdk.core.bean.response;

import java.util.List;

/**
 * One seat of the exchange's answer with its bids.
 */
public class SeatBid {

    private List<Bid> bid;

    public List<Bid> getBid() {
        return bid;
    }
}
