// Stand-in for the Aba network SDK (core.zl): the loader; each load answers on the main thread with an ad built from
// the request, or with the error for an empty placement id.
package com.elvazo.ltsdk.core.zl.adsdk.ltmbzlinter;

import android.content.Context;
import android.text.TextUtils;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLAd;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLBanner;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLFeed;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLInterstitial;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLNativeExpress;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLRewardVideo;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLSplash;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlcfg.AdCode;

import java.util.Collections;

public final class LTMBZLAdNative {
    public static final int ERROR_EMPTY_CODE_ID = 40001;

    public interface SplashAdLoadListener {
        void onSplashAdLoad(LTMBZLSplash ad);

        void onError(int code, String message);
    }

    public interface RewardVideoAdLoadListener {
        void onRewardVideoAdLoad(LTMBZLRewardVideo ad);

        void onError(int code, String message);
    }

    public interface BannerAdLoadListener {
        void onBannerAdLoad(LTMBZLBanner ad);

        void onError(int code, String message);
    }

    public interface InterstitialAdLoadListener {
        void onInterstitialAdLoad(LTMBZLInterstitial ad);

        void onError(int code, String message);
    }

    public interface NativeExpressAdLoadListener {
        void onNativeExpressAdLoad(java.util.List list);

        void onError(int code, String message);
    }

    public interface FeedAdLoadListener {
        void onFeedAdLoad(java.util.List list);

        void onError(int code, String message);
    }

    private interface Answer {
        void error(int code, String message);
    }

    private final Context context;

    public LTMBZLAdNative(Context context) {
        this.context = context;
    }

    /** Posts the ad to onLoad, or the error for an empty placement id to onError. */
    private void answer(AdCode code, Answer onError, Runnable onLoad) {
        LTMBZLAd.post(() -> {
            if (code == null || TextUtils.isEmpty(code.getCodeId())) {
                onError.error(ERROR_EMPTY_CODE_ID, "code id is empty");
            } else {
                onLoad.run();
            }
        });
    }

    public void loadSplashAd(AdCode code, SplashAdLoadListener listener) {
        answer(code, listener::onError, () -> listener.onSplashAdLoad(new LTMBZLSplash(context, code.getCodeId())));
    }

    public void loadRewardVideoAd(AdCode code, RewardVideoAdLoadListener listener) {
        answer(code, listener::onError, () -> listener.onRewardVideoAdLoad(new LTMBZLRewardVideo(context, code.getCodeId())));
    }

    public void loadBannerAd(AdCode code, BannerAdLoadListener listener) {
        answer(code, listener::onError, () -> listener.onBannerAdLoad(new LTMBZLBanner(context, code.getCodeId())));
    }

    public void loadInterstitialAd(AdCode code, InterstitialAdLoadListener listener) {
        answer(code, listener::onError, () -> listener.onInterstitialAdLoad(new LTMBZLInterstitial(context, code.getCodeId())));
    }

    public void loadNativeExpressAd(AdCode code, NativeExpressAdLoadListener listener) {
        answer(code, listener::onError, () -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new LTMBZLNativeExpress(context, code.getCodeId()))));
    }

    public void loadFeedAd(AdCode code, FeedAdLoadListener listener) {
        answer(code, listener::onError, () -> listener.onFeedAdLoad(
                Collections.singletonList(new LTMBZLFeed(context, code.getCodeId()))));
    }
}
