// Stand-in for the QingYun network SDK (core.qy): the events of a banner ad.
package com.elvazo.ltsdk.core.qy.ads.banner;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;

public interface LTAdQYBannerEventListener {
    void onADLoaded();

    void onADFailed(LTAdQYError error);

    void onADExposed();

    void onADClicked();

    void onADClosed();
}
