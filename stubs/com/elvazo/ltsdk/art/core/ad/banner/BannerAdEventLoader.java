/* Stand-in for the MeiShu network SDK's BannerAdEventLoader: the banner loader a host starts. */
package com.elvazo.ltsdk.art.core.ad.banner;

import android.app.Activity;

import com.elvazo.ltsdk.art.core.ad.LtAdSlot;

public class BannerAdEventLoader extends BannerCommonAdLoader {
    public BannerAdEventLoader(Activity activity, LtAdSlot adSlot, BannerAdLoadListener listener) {
        super(activity, adSlot, listener);
    }
}
