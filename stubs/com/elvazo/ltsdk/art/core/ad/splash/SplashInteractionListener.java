/* Stand-in for the MeiShu network SDK's SplashInteractionListener: the events of a shown splash. */
package com.elvazo.ltsdk.art.core.ad.splash;

import com.elvazo.ltsdk.art.core.loader.InteractionListener;

public interface SplashInteractionListener extends InteractionListener {
    void onSkip();

    void onTick(long remainTime);

    void onTimeOver();
}
