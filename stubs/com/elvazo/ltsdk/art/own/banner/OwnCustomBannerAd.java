/* Stand-in for the MeiShu network SDK's OwnCustomBannerAd: the host's ad for an own banner; its view is the banner view. */
package com.elvazo.ltsdk.art.own.banner;

import android.view.View;

import com.elvazo.ltsdk.art.platform.custom.banner.MsCustomBannerAd;
import com.elvazo.ltsdk.art.platform.custom.banner.MsCustomBannerAdapter;

public class OwnCustomBannerAd extends MsCustomBannerAd {
    private final View bannerView;

    public OwnCustomBannerAd(MsCustomBannerAdapter adapter, String platform, View bannerView) {
        super(adapter, platform);
        this.bannerView = bannerView;
    }

    @Override
    public View getAdView() { return bannerView; }
}
