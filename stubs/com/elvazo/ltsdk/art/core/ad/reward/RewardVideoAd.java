/* Stand-in for the MeiShu network SDK's RewardVideoAd: a loaded reward video. */
package com.elvazo.ltsdk.art.core.ad.reward;

import android.app.Activity;

import com.elvazo.ltsdk.art.core.ad.AdDataBean;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;

public interface RewardVideoAd {
    boolean isAdValid();

    void destroy();

    void showAd(Activity activity);

    /** A RewardInteractionListener also gets the reward. */
    void setInteractionListener(InteractionListener listener);

    void setMediaListener(RewardAdMediaListener listener);

    AdDataBean getData();
}
