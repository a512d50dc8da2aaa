// Stand-in for the Ptg (FanWei) network SDK's reward video, interstitial, banner and draw ad.
package com.elvazo.ltsdk.core.fy.adsdk.lib.interf;

import android.app.Activity;
import android.view.ViewGroup;

public interface PtgAd {
    double getEcpm();

    boolean isReady();

    void destroy();

    void setAdInteractionListener(InteractionListener listener);

    void showAd(ViewGroup container);

    void showAd(Activity activity);

    interface InteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClose();

        void onRewardVerify();
    }
}
