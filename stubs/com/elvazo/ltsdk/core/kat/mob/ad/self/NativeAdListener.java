// Stand-in for the ShangTui network SDK (core.kat): the listener of a self-render native ad load.
package com.elvazo.ltsdk.core.kat.mob.ad.self;

public interface NativeAdListener {
    void onNativeFeedAdLoaded(NativeFeedsData data);

    void onLoadError(int code, String msg);
}
