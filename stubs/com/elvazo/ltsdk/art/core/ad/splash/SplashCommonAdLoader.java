/* Stand-in for the MeiShu network SDK's SplashCommonAdLoader: the splash load of a slot; "LT" sources load through OwnSplashAdapter and SplashAdDelegate. */
package com.elvazo.ltsdk.art.core.ad.splash;

import android.content.Context;

import com.elvazo.ltsdk.art.core.ad.AdType;
import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.domain.SdkAdInfo;
import com.elvazo.ltsdk.art.core.loader.AdLoader;
import com.elvazo.ltsdk.art.core.utils.AdError;
import com.elvazo.ltsdk.art.own.splash.OwnSplashAdapter;
import com.elvazo.ltsdk.art.platform.BasePlatformLoader;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.SplashAdDelegate;

public class SplashCommonAdLoader extends AdLoader<SplashAdLoadListener> {
    public SplashCommonAdLoader(Context context, LtAdSlot adSlot, SplashAdLoadListener listener, int timeout) {
        super(context, adSlot, listener, AdType.SPLASH);
    }

    public boolean getIsHideSkipBtn() {
        return getAdSlot().getIsHideSkipBtn();
    }

    @Override
    protected BasePlatformLoader createOwnAdapter(SdkAdInfo info) {
        SplashAdDelegate delegate = new SplashAdDelegate(this, new BaseAdSlot().fill(info, getAdSlot()));
        delegate.init(this, info);
        OwnSplashAdapter adapter = new OwnSplashAdapter();
        adapter.setSplashAdDelegate(delegate);
        return adapter;
    }

    @Override
    protected void deliverLoadFail(AdError error) { getLoaderListener().onLoadFail(error); }

    @Override
    protected void deliverLoadSuccess(Object ad) { getLoaderListener().onLoadSuccess(ad); }

    @Override
    protected void deliverRenderSuccess(Object ad) { getLoaderListener().onRenderSuccess(ad); }

    @Override
    protected void deliverRenderFail(Object ad, AdError error) { getLoaderListener().onAdFail(ad, error, 0); }
}
