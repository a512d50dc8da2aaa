/* Stand-in for the MeiShu network SDK's InterstitialCommonAdLoader: the interstitial load of a slot; "LT" sources load through OwnIntertitialAdapter and InterstitialAdDelegate. */
package com.elvazo.ltsdk.art.core.ad.interstitial;

import android.content.Context;

import com.elvazo.ltsdk.art.core.ad.AdType;
import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.domain.SdkAdInfo;
import com.elvazo.ltsdk.art.core.loader.AdLoader;
import com.elvazo.ltsdk.art.core.utils.AdError;
import com.elvazo.ltsdk.art.own.intertitial.OwnIntertitialAdapter;
import com.elvazo.ltsdk.art.platform.BasePlatformLoader;
import com.elvazo.ltsdk.art.platform.ad_adapter.interstitial.InterstitialAdDelegate;

public class InterstitialCommonAdLoader extends AdLoader<InterstitialAdLoadListener> {
    public InterstitialCommonAdLoader(Context context, LtAdSlot adSlot, InterstitialAdLoadListener listener) {
        super(context, adSlot, listener, AdType.INTERSTITIAL);
    }

    public boolean getIsVideoAutoPlay() { return getAdSlot().getIsVideoAutoPlay(); }

    public boolean getIsClickToClose() { return false; }

    @Override
    protected BasePlatformLoader createOwnAdapter(SdkAdInfo info) {
        InterstitialAdDelegate delegate = new InterstitialAdDelegate(this, new BaseAdSlot().fill(info, getAdSlot()));
        delegate.init(this, info);
        OwnIntertitialAdapter adapter = new OwnIntertitialAdapter();
        adapter.setOwnAdDelegate(delegate);
        return adapter;
    }

    @Override
    protected void deliverLoadFail(AdError error) { getLoaderListener().onLoadFail(error); }

    @Override
    protected void deliverLoadSuccess(Object ad) { getLoaderListener().onLoadSuccess((InterstitialAd) ad); }

    @Override
    protected void deliverRenderSuccess(Object ad) { getLoaderListener().onRenderSuccess((InterstitialAd) ad); }

    @Override
    protected void deliverRenderFail(Object ad, AdError error) { getLoaderListener().onAdFail((InterstitialAd) ad, error, 0); }
}
