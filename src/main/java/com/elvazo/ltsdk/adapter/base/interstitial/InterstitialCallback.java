package com.elvazo.ltsdk.adapter.base.interstitial;

/**
 * The relay that takes an interstitial adapter's load outcome back to its loader.
 */
public interface InterstitialCallback {

    void onLoaded(InterstitialAd ad);

    void onFail(int code, String message);
}
