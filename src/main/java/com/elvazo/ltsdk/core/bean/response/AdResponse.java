package com.elvazo.ltsdk.core.bean.response;

import java.util.List;

/**
 * The exchange's answer to one request: its id and the seat bids.
 */
public class AdResponse {

    private String id;
    private List<SeatBid> seatbid;

    public String getId() {
        return id;
    }

    public List<SeatBid> getSeatbid() {
        return seatbid;
    }
}
