// Stand-in for the Ptg (FanWei) network SDK's splash ad.
package com.elvazo.ltsdk.core.fy.adsdk.lib.interf;

import android.view.ViewGroup;

import com.elvazo.ltsdk.core.fy.adsdk.lib.model.AdError;

public interface PtgSplashAd {
    void destroy();

    boolean isReady();

    void setSplashInteractionListener(AdInteractionListener listener);

    void showAd(ViewGroup container);

    double getEcpm();

    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdTimeOver();

        void onDismiss(int type);

        void onRenderSuccess();

        void onRenderError(AdError error);
    }
}
