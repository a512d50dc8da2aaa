package com.elvazo.ltsdk.bidding.interfaces;

import androidx.annotation.NonNull;

import com.elvazo.ltsdk.core.load.slot.LTBaseAd;

/**
 * The outcome of one load: the winning ad, or why there is none.
 */
public interface AdLoadCallback {

    void success(@NonNull LTBaseAd ltAd);

    void fail(int code, String msg);
}
