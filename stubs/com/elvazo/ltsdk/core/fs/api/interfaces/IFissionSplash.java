// Stand-in for the Fission (FeiSuo) network SDK's splash ad.
package com.elvazo.ltsdk.core.fs.api.interfaces;

import android.view.View;
import android.view.ViewGroup;

public interface IFissionSplash extends IFission {
    boolean isReady();

    void destroy();

    void setSplashInteractionListener(SplashInteractionListener listener);

    void showSplash(ViewGroup container);

    interface SplashInteractionListener {
        void onShow();

        void onShowFailed(int code, String message);

        void onClose();

        void onClick(View view);

        void onSkip();

        void onPresent();
    }
}
