/* Stand-in for the MeiShu network SDK's SplashAdEventLoader: the splash loader a host starts. */
package com.elvazo.ltsdk.art.core.ad.splash;

import android.content.Context;

import com.elvazo.ltsdk.art.core.ad.LtAdSlot;

public class SplashAdEventLoader extends SplashCommonAdLoader {
    public SplashAdEventLoader(Context context, LtAdSlot adSlot, SplashAdLoadListener listener, int timeout) {
        super(context, adSlot, listener, timeout);
    }
}
