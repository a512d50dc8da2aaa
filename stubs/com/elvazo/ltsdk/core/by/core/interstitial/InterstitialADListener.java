/* Stand-in for the BeiYe network SDK's InterstitialADListener. */
package com.elvazo.ltsdk.core.by.core.interstitial;

import com.elvazo.ltsdk.core.by.listener.BaseListener;

public interface InterstitialADListener extends BaseListener {
    void onADReceived();

    default void onADOpened() { }
}
