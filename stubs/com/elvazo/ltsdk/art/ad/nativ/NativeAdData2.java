/* Stand-in for the MeiShu network SDK's NativeAdData2: the data of one own native ad with its media sizes. */
package com.elvazo.ltsdk.art.ad.nativ;

import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;

public class NativeAdData2 extends BaseAdSlot {
    public int width;
    public int height;
    public String endCoverUrl;

    public String getVideo_cover() {
        return imageUrls.length > 0 ? imageUrls[0] : null;
    }

    public String getFromLogo() {
        return "LT";
    }
}
