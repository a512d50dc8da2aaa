/* Stand-in for the MeiShu network SDK's MsCustomBannerAd: what a host gets for a banner source; showAd goes to its adapter. */
package com.elvazo.ltsdk.art.platform.custom.banner;

import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.art.core.ad.AdDataBean;
import com.elvazo.ltsdk.art.core.ad.banner.IBannerAd;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;
import com.elvazo.ltsdk.art.platform.custom.Prices;

public class MsCustomBannerAd implements IBannerAd {
    private final MsCustomBannerAdapter adapter;
    private final String platform;
    private InteractionListener interactionListener;

    public MsCustomBannerAd(MsCustomBannerAdapter adapter, String platform) {
        this.adapter = adapter;
        this.platform = platform;
    }

    @Override public boolean isAdValid() { return true; }
    @Override public void showAd(ViewGroup container) { adapter.showAd(container); }
    @Override public void setInteractionListener(InteractionListener listener) { interactionListener = listener; }
    public InteractionListener getInteractionListener() { return interactionListener; }
    @Override public AdDataBean getData() { return new AdDataBean(Prices.of(adapter.getSdkAdInfo())); }
    public View getAdView() { return null; }
    public MsCustomBannerAdapter getPlatformLoader() { return adapter; }
    public String getPlatform() { return platform; }
}
