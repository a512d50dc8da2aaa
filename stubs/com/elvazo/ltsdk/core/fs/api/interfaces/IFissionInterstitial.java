// Stand-in for the Fission (FeiSuo) network SDK's interstitial ad.
package com.elvazo.ltsdk.core.fs.api.interfaces;

import android.app.Activity;

public interface IFissionInterstitial extends IFission {
    void setInteractionListener(InteractionListener listener);

    void showInterstitial(Activity activity);

    void destroy();
}
