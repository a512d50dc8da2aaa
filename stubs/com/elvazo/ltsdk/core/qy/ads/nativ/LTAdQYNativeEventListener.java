// Stand-in for the QingYun network SDK (core.qy): the events of a self-render native ad.
package com.elvazo.ltsdk.core.qy.ads.nativ;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;

public interface LTAdQYNativeEventListener {
    void onADClicked();

    void onADExposed();

    void onError(LTAdQYError error);

    void onStatusChanged();
}
