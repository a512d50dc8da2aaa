/* Stand-in for the MeiShu network SDK's IIntertitialChangeAd: an ad of another format shown as an interstitial. */
package com.elvazo.ltsdk.art.platform.custom.ca.intertitial;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;

public interface IIntertitialChangeAd<T> {
    void createIntertitialAd(Context context, T ad, LtAdSlot adSlot, CustomInfo customInfo);

    void showAd(Activity activity);
}
