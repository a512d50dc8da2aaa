/*
 * Translates the banner loader's callbacks into load results for BannerAd2. A successful load
 * stores the ad on the owner and reports its price. Both failure callbacks forward the AdError, or
 * fall back to code 0 with a fixed message when the error is null.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import com.elvazo.ltsdk.art.core.ad.banner.BannerAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.banner.IBannerAd;
import com.elvazo.ltsdk.art.core.utils.AdError;

public final class BannerLoadListener implements BannerAdLoadListener {
    public final BannerAd2 owner;

    public BannerLoadListener(BannerAd2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFail(IBannerAd ad, AdError adError, int adType) {
        // 加载失败
        if (adError != null){
            // Failure that comes with an ad object; the ad is ignored and only the error is
            // forwarded.
            owner.callLoadFail(adError.getCode() , adError.getMessage());
        } else {
            owner.callLoadFail(0 , "ltmb - ms - error");
        }
    }

    @Override
    public final void onLoadFail(AdError adError) {
        // 加载错误
        if (adError != null){
            owner.callLoadFail(adError.getCode() , adError.getMessage());
        } else {
            owner.callLoadFail(0 , "ltmb - ms - load error");
        }
    }

    @Override
    public final void onLoadSuccess(IBannerAd ad) {
        // 验证 ad 和 getData() 的有效性
        if (ad != null && ad.getData() != null) {
            // The ad is stored before the bid is reported, so the owner's isReady can already
            // return true when callLoadSuccess runs. An empty string is passed as the second bid
            // argument.
            owner.bannerAd = ad;
            owner.callLoadSuccess(ad.getData().getPrice() ,"");
        } else {
            // A success callback without an ad or without its data is treated as a load failure.
            owner.callLoadFail(0 ,"ms not ad..");
        }
    }

    @Override
    public final void onRenderSuccess(IBannerAd ad) {
        // 渲染成功
    }
}
