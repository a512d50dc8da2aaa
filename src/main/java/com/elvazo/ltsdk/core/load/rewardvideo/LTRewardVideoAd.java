/*
 * A loaded reward video, shown over a given Activity once the host has set its event listener.
 */
package com.elvazo.ltsdk.core.load.rewardvideo;

import android.app.Activity;

import com.elvazo.ltsdk.core.load.slot.LTBaseAd;

public interface LTRewardVideoAd extends LTBaseAd {

    void setLTAdEventListener(LTAdRewardVideoEventListener listener);

    void showAd(Activity activity);
}
