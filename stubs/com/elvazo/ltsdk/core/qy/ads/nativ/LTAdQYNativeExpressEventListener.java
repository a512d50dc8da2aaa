// Stand-in for the QingYun network SDK (core.qy): the events of an express native ad.
package com.elvazo.ltsdk.core.qy.ads.nativ;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;

public interface LTAdQYNativeExpressEventListener {
    void onADClicked();

    void onADExposed();

    void onClosed();

    void onError(LTAdQYError error);

    void onRenderFail(LTAdQYError error);

    void onRenderSuccess();
}
