/* Stand-in for the MeiShu network SDK's SplashAdDelegate: loads an own splash from its source (no server) and reports it to OwnSplashAdapter. */
package com.elvazo.ltsdk.art.platform.ad_adapter.splash;

import com.elvazo.ltsdk.art.ad.SplashAdManager;
import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.splash.SplashAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.splash.SplashCommonAdLoader;
import com.elvazo.ltsdk.art.platform.ad_adapter.BaseAdAdapter;

public class SplashAdDelegate extends BaseAdAdapter<BaseAdSlot, SplashCommonAdLoader, SplashAdLoadListener> {
    public LtSplashOwnListener ownListener;
    public SplashAdManager adManager;
    public SplashAd splashAd;

    public SplashAdDelegate(SplashCommonAdLoader loader, BaseAdSlot adSlot) {
        super(loader, adSlot);
    }

    @Override
    public void loadAd() {
        loadTime = System.currentTimeMillis();
        splashAd = new SplashAd(this);
        adManager = new SplashAdManager(this);
        ownListener.onLoadSuccess(splashAd);
        if (isAutoRender()) {
            adManager.setState(1);
        }
    }
}
