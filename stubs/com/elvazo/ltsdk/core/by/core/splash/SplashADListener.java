/* Stand-in for the BeiYe network SDK's SplashADListener. */
package com.elvazo.ltsdk.core.by.core.splash;

import com.elvazo.ltsdk.core.by.listener.BaseListener;

public interface SplashADListener extends BaseListener {
    void onADPresent();

    void onADTick(long remainMs);

    void onADDismissed();
}
