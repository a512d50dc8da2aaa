/* Stand-in for the MeiShu network SDK's MsCustomPasterAd: what a host gets for a paster (pre-roll) source. */
package com.elvazo.ltsdk.art.platform.custom.paster;

import android.view.View;

import com.elvazo.ltsdk.art.core.loader.InteractionListener;

public class MsCustomPasterAd {
    private final MsCustomPasterAdapter adapter;
    private final String platform;
    private InteractionListener interactionListener;

    public MsCustomPasterAd(MsCustomPasterAdapter adapter, String platform) {
        this.adapter = adapter;
        this.platform = platform;
    }

    public void setInteractionListener(InteractionListener listener) { interactionListener = listener; }
    public InteractionListener getInteractionListener() { return interactionListener; }
    public View getAdView() { return null; }
    public MsCustomPasterAdapter getPlatformLoader() { return adapter; }
    public String getPlatform() { return platform; }
}
