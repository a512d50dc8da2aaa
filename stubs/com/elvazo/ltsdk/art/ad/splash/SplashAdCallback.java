/* Stand-in for the MeiShu network SDK's SplashAdCallback: the type of a shown splash's callback. */
package com.elvazo.ltsdk.art.ad.splash;

public interface SplashAdCallback {
}
