/* Stand-in for the MeiShu network SDK's ConcurrentLoadListener: what one source reports to its AdLoader. */
package com.elvazo.ltsdk.art.core.loader.concurrent;

public interface ConcurrentLoadListener {
    void onLoadedSuccess(Object ad);

    void onLoadedError(int code, String msg);

    void onRenderSuccess(Object ad);

    void onRenderError(Object ad, int code, String msg);

    void onAdExposure();
}
