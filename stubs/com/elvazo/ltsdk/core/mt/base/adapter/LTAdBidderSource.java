// Stand-in for the RuiShi network SDK (core.mt): who won the bidding.
package com.elvazo.ltsdk.core.mt.base.adapter;

public enum LTAdBidderSource {
    SelfSale, OtherReason
}
