/* Stand-in for the MeiShu network SDK's OwnCustomPasterAd: the host's ad for an own paster ad. */
package com.elvazo.ltsdk.art.own.paster;

import com.elvazo.ltsdk.art.platform.custom.paster.MsCustomPasterAd;
import com.elvazo.ltsdk.art.platform.custom.paster.MsCustomPasterAdapter;

public class OwnCustomPasterAd extends MsCustomPasterAd {
    public final Object ad;

    public OwnCustomPasterAd(MsCustomPasterAdapter adapter, String platform, Object ad) {
        super(adapter, platform);
        this.ad = ad;
    }
}
