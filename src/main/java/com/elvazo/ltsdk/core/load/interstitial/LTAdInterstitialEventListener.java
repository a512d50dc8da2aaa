/*
 * Interstitial display events; nothing is added to the common LTAdEventListener set.
 */
package com.elvazo.ltsdk.core.load.interstitial;

import com.elvazo.ltsdk.core.load.slot.LTAdEventListener;

public interface LTAdInterstitialEventListener extends LTAdEventListener {
}
