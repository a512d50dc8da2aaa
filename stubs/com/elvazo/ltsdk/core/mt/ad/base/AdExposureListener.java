// Stand-in for the RuiShi network SDK (core.mt): exposure callbacks of its exposure-tracking view.
package com.elvazo.ltsdk.core.mt.ad.base;

public interface AdExposureListener {
    void onAdExposure();

    void onAdEnter();
}
