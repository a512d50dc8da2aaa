/* Stand-in for the MeiShu network SDK's AdDataBean: the data of a loaded ad (its price). */
package com.elvazo.ltsdk.art.core.ad;

public class AdDataBean {
    private final int price;

    public AdDataBean(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }
}
