/* Stand-in for the MeiShu network SDK's PasterAdLoadListener: the video events of a paster (pre-roll) load. */
package com.elvazo.ltsdk.art.core.ad.paster;

import com.elvazo.ltsdk.art.core.ad.IAdEventListener;

public interface PasterAdLoadListener extends IAdEventListener {
    void onVideoLoaded();

    void onVideoComplete();
}
