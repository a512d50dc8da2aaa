/* Stand-in for the MeiShu network SDK's OwnCustomDrawAd: the host's ad for an own draw ad. */
package com.elvazo.ltsdk.art.own.draw;

import com.elvazo.ltsdk.art.platform.custom.draw.MsCustomDrawAd;
import com.elvazo.ltsdk.art.platform.custom.draw.MsCustomDrawAdapter;

public class OwnCustomDrawAd extends MsCustomDrawAd {
    public final Object ad;

    public OwnCustomDrawAd(MsCustomDrawAdapter adapter, String platform, Object ad) {
        super(adapter, platform);
        this.ad = ad;
    }
}
