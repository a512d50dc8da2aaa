// Stand-in for the RuiShi network SDK (core.mt): the serving strategy of a loaded ad.
package com.elvazo.ltsdk.core.mt.base.javabean;

public class StrategyBean {
    public String slotId;
    public double price;
}
