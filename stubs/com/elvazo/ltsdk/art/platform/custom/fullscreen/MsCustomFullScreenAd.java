/* Stand-in for the MeiShu network SDK's MsCustomFullScreenAd: what a host gets for a full-screen video source; showAd goes to its adapter. */
package com.elvazo.ltsdk.art.platform.custom.fullscreen;

import android.app.Activity;

import com.elvazo.ltsdk.art.core.ad.fullscreenvideo.IFullScreenMediaListener;
import com.elvazo.ltsdk.art.core.ad.fullscreenvideo.IFullScreenVideoAd;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;

public class MsCustomFullScreenAd implements IFullScreenVideoAd {
    private final MsCustomFullScreenAdapter adapter;
    private final String platform;
    private InteractionListener interactionListener;
    private IFullScreenMediaListener mediaListener;

    public MsCustomFullScreenAd(MsCustomFullScreenAdapter adapter, String platform) {
        this.adapter = adapter;
        this.platform = platform;
    }

    @Override public void showAd(Activity activity) { adapter.showAd(activity); }
    public void setInteractionListener(InteractionListener listener) { interactionListener = listener; }
    public InteractionListener getInteractionListener() { return interactionListener; }
    public void setMediaListener(IFullScreenMediaListener listener) { mediaListener = listener; }
    public IFullScreenMediaListener getMediaListener() { return mediaListener; }
    public MsCustomFullScreenAdapter getPlatformLoader() { return adapter; }
    public String getPlatform() { return platform; }
}
