/*
 * Hears a banner load's outcome: the loaded ad, or a failure code with its message.
 */
package com.elvazo.ltsdk.core.load.banner;

public interface LTAdBannerLoadListener {

    void onLoaded(LTBannerAd ad);

    void onAdLoadFailed(int code, String message);
}
