/*
 * Stand-in for the BeiYe network SDK's common listener events: every format's listener gets the
 * error, exposure, click and close events the dispatcher delivers.
 */
package com.elvazo.ltsdk.core.by.listener;

import com.elvazo.ltsdk.core.by.util.ADError;

public interface BaseListener {
    default void onNoAD(ADError error) { }

    default void onADExposure() { }

    default void onADClicked() { }

    default void onADClosed() { }
}
