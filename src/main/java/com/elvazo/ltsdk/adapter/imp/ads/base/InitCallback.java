package com.elvazo.ltsdk.adapter.imp.ads.base;

/**
 * The outcome of a network SDK's start.
 */
public interface InitCallback {

    void onSuccess();

    void onFail();
}
