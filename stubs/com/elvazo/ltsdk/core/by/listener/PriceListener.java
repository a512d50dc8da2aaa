/* Stand-in for the BeiYe network SDK's PriceListener. */
package com.elvazo.ltsdk.core.by.listener;

public interface PriceListener {
    int getEcpm();

    void updateReportEcpm(float ecpm);
}
