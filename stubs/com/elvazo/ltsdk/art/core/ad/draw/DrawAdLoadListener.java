/* Stand-in for the MeiShu network SDK's DrawAdLoadListener: the listener type of a draw load. */
package com.elvazo.ltsdk.art.core.ad.draw;

import com.elvazo.ltsdk.art.core.ad.IAdEventListener;

public interface DrawAdLoadListener extends IAdEventListener {
}
