/* Stand-in for the MeiShu network SDK's FullScreenAdLoadListener: the listener type of a full-screen video load. */
package com.elvazo.ltsdk.art.core.ad.fullscreenvideo;

import com.elvazo.ltsdk.art.core.ad.IAdEventListener;

public interface FullScreenAdLoadListener extends IAdEventListener {
}
