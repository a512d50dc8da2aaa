/* Stand-in for the BeiYe network SDK's BannerADListener. */
package com.elvazo.ltsdk.core.by.core.banner;

import com.elvazo.ltsdk.core.by.listener.BaseListener;

public interface BannerADListener extends BaseListener {
    void onADReceived();
}
