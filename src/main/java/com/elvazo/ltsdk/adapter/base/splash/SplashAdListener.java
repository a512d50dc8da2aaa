package com.elvazo.ltsdk.adapter.base.splash;

/**
 * The relay that takes a splash adapter's load outcome back to its loader.
 */
public interface SplashAdListener {

    void onSuccess(BaseSplashAdapter adapter);

    void onFail(int code, String message);
}
