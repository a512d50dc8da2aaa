/* Stand-in for the BeiYe network SDK's interstitial public calls. */
package com.elvazo.ltsdk.core.by.core.interstitial;

import android.app.Activity;

public interface MercuryInterstitialWrapConfig {
    void setAdListener(InterstitialADListener listener);

    void setMaxSize(int width, int height);

    void isPopupWindow(boolean popup);

    void setVideoMute(boolean mute);

    void setOrientation(int orientation);

    void setMaterialConorRadius(int radius);

    void setUseDialog(boolean dialog);

    void show();

    void show(Activity activity);
}
