// Stand-in for the RuiShi network SDK (core.mt): a slot request as the SDK passes it on internally.
package com.elvazo.ltsdk.core.mt.core;

public class AdSlotParams {
    /** The price every stand-in ad bids, in cents. */
    public static final double PRICE = 100.0;

    public String slotId;
    public float tolerateTime;
    public int adType;
    public double price = PRICE;
}
