/* Stand-in for the MeiShu network SDK's ClickHandler: the click URL of an ad and the click on a splash. */
package com.elvazo.ltsdk.art.core.utils;

import com.elvazo.ltsdk.art.ad.splash.SplashAd2;

public final class ClickHandler {
    private ClickHandler() {
    }

    public static String buildClickUrl(String clk, Object ad) {
        return UrlParser.parse(clk);
    }

    /** Opens the splash's landing page; the stand-in has none and only logs the click. */
    public static void handleClick(SplashAd2 splashAd, boolean strong) {
        LogUtil.d("ClickHandler", "splash click strong=" + strong);
    }
}
