/* Stand-in for the MeiShu network SDK's ISplashFinishingTouchListener: the listener of the splash hand-over animation. */
package com.elvazo.ltsdk.art.core.ad.splash;

public interface ISplashFinishingTouchListener {
}
