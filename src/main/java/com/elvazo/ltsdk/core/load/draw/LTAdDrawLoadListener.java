/*
 * Hears a draw ad load's outcome: the loaded ad, or a failure code with its message.
 */
package com.elvazo.ltsdk.core.load.draw;

public interface LTAdDrawLoadListener {

    void onLoaded(LTDrawAd ad);

    void onAdLoadFailed(int code, String message);
}
