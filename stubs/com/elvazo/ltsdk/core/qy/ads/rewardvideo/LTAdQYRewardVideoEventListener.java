// Stand-in for the QingYun network SDK (core.qy): the events of a reward video.
package com.elvazo.ltsdk.core.qy.ads.rewardvideo;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;

public interface LTAdQYRewardVideoEventListener {
    void onADExposed();

    void onRewards();

    void onADClicked();

    void onADClosed();

    void onVideoComplete();

    void onADFailed(LTAdQYError error);

    void onADError(LTAdQYError error);

    void onADLoaded();
}
