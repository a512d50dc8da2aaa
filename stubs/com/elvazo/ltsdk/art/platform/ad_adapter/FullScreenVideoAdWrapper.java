/* Stand-in for the MeiShu network SDK's FullScreenVideoAdWrapper: one own full-screen video; showing it reports exposure and video start. */
package com.elvazo.ltsdk.art.platform.ad_adapter;

import android.app.Activity;

import com.elvazo.ltsdk.art.core.ad.fullscreenvideo.IFullScreenMediaListener;
import com.elvazo.ltsdk.art.core.ad.fullscreenvideo.IFullScreenVideoAd;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;

public class FullScreenVideoAdWrapper implements IFullScreenVideoAd {
    public IFullScreenMediaListener mediaListener;
    private InteractionListener interactionListener;

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void showAd(Activity activity) {
        if (interactionListener != null) {
            interactionListener.onAdExposure();
        }
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
    }
}
