/* Stand-in for the MeiShu network SDK's RewardVideoEventLoader: the reward video loader a host starts; "LT" sources load through OwnRewardAdapter and RewardAdDelegate. */
package com.elvazo.ltsdk.art.core.ad.reward;

import android.content.Context;

import com.elvazo.ltsdk.art.ad.nativ.NativeAdData2;
import com.elvazo.ltsdk.art.core.ad.AdType;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.domain.SdkAdInfo;
import com.elvazo.ltsdk.art.core.loader.AdLoader;
import com.elvazo.ltsdk.art.core.utils.AdError;
import com.elvazo.ltsdk.art.own.reward.OwnRewardAdapter;
import com.elvazo.ltsdk.art.platform.BasePlatformLoader;
import com.elvazo.ltsdk.art.platform.ad_adapter.reward.RewardAdDelegate;

public class RewardVideoEventLoader extends AdLoader<RewardAdLoadListener> {
    public RewardVideoEventLoader(Context context, LtAdSlot adSlot, RewardAdLoadListener listener) {
        super(context, adSlot, listener, AdType.REWARD);
    }

    @Override
    protected BasePlatformLoader createOwnAdapter(SdkAdInfo info) {
        NativeAdData2 data = new NativeAdData2();
        data.fill(info, getAdSlot());
        data.adPatternType = 2;
        RewardAdDelegate delegate = new RewardAdDelegate(this, data);
        delegate.init(this, info);
        OwnRewardAdapter adapter = new OwnRewardAdapter();
        adapter.setRewardAdDelegate(delegate);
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
