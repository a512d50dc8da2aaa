/* Stand-in for the MeiShu network SDK's OwnCustomFullScreenAd: the host's ad for an own full-screen video. */
package com.elvazo.ltsdk.art.own.fullscreen;

import com.elvazo.ltsdk.art.core.ad.fullscreenvideo.IFullScreenVideoAd;
import com.elvazo.ltsdk.art.platform.custom.fullscreen.MsCustomFullScreenAd;
import com.elvazo.ltsdk.art.platform.custom.fullscreen.MsCustomFullScreenAdapter;

public class OwnCustomFullScreenAd extends MsCustomFullScreenAd {
    public final IFullScreenVideoAd ad;

    public OwnCustomFullScreenAd(MsCustomFullScreenAdapter adapter, String platform, IFullScreenVideoAd ad) {
        super(adapter, platform);
        this.ad = ad;
    }
}
