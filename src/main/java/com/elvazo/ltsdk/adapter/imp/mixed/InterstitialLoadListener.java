/*
 * Translates the interstitial loader's callbacks into load results for InterstitialAdapter. A
 * successful load stores the ad and reports its price. Both failure callbacks forward the AdError,
 * or fall back to code 0 with a fixed message when the error is null.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import com.elvazo.ltsdk.art.core.ad.interstitial.InterstitialAd;
import com.elvazo.ltsdk.art.core.ad.interstitial.InterstitialAdLoadListener;
import com.elvazo.ltsdk.art.core.utils.AdError;

public final class InterstitialLoadListener implements InterstitialAdLoadListener {

    public final InterstitialAdapter owner;

    public InterstitialLoadListener(InterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFail(InterstitialAd ad, AdError adError, int adType) {
        // 加载失败
        if (null != adError){
            // Failure that comes with an ad object; the ad is ignored and only the error code and
            // message are forwarded.
            owner.callLoadFail(adError.getCode() , adError.getMessage());
        }else {
            owner.callLoadFail(0 , "加载失败");
        }
    }

    @Override
    public final void onLoadFail(AdError adError) {
        // 加载失败
        if (null != adError){
            owner.callLoadFail(adError.getCode() , adError.getMessage());
        }else {
            owner.callLoadFail(0 , "广告加载失败");
        }
    }

    @Override
    public final void onLoadSuccess(InterstitialAd ad) {
        // 验证 ad 和 getData() 的有效性
        if (ad != null && ad.getData() != null) {
            // The ad is stored before callLoadSuccess, so the owner's isReady can already return true
            // when the bid is reported. An empty string is passed as the second bid argument.
            owner.interstitialAd = ad;
            owner.callLoadSuccess(ad.getData().getPrice() ,"");
        } else {
            // A success callback without an ad or without its data is treated as a load failure.
            owner.callLoadFail(0 ,"not ad ...");
        }
    }

    @Override
    public final void onRenderSuccess(InterstitialAd ad) {
        // 渲染成功
    }
}
