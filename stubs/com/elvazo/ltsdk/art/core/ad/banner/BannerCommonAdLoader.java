/* Stand-in for the MeiShu network SDK's BannerCommonAdLoader: the banner load of a slot; "LT" sources load through OwnBannerAdapter. */
package com.elvazo.ltsdk.art.core.ad.banner;

import android.content.Context;

import com.elvazo.ltsdk.art.core.ad.AdType;
import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.domain.SdkAdInfo;
import com.elvazo.ltsdk.art.core.loader.AdLoader;
import com.elvazo.ltsdk.art.core.utils.AdError;
import com.elvazo.ltsdk.art.own.banner.OwnBannerAdapter;
import com.elvazo.ltsdk.art.platform.BasePlatformLoader;

public class BannerCommonAdLoader extends AdLoader<BannerAdLoadListener> {
    public BannerCommonAdLoader(Context context, LtAdSlot adSlot, BannerAdLoadListener listener) {
        super(context, adSlot, listener, AdType.BANNER);
    }

    @Override
    protected BasePlatformLoader createOwnAdapter(SdkAdInfo info) {
        return new OwnBannerAdapter(new BaseAdSlot().fill(info, getAdSlot()));
    }

    @Override
    protected void deliverLoadFail(AdError error) { getLoaderListener().onLoadFail(error); }

    @Override
    protected void deliverLoadSuccess(Object ad) { getLoaderListener().onLoadSuccess((IBannerAd) ad); }

    @Override
    protected void deliverRenderSuccess(Object ad) { getLoaderListener().onRenderSuccess((IBannerAd) ad); }

    @Override
    protected void deliverRenderFail(Object ad, AdError error) { getLoaderListener().onAdFail((IBannerAd) ad, error, 0); }
}
