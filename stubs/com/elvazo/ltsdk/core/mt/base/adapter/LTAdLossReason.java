// Stand-in for the RuiShi network SDK (core.mt): why a bid lost.
package com.elvazo.ltsdk.core.mt.base.adapter;

public enum LTAdLossReason {
    LowPrice, Other
}
