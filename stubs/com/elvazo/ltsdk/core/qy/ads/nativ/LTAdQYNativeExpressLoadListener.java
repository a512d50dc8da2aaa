// Stand-in for the QingYun network SDK (core.qy): the answer to an express native load.
package com.elvazo.ltsdk.core.qy.ads.nativ;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;

import java.util.List;

public interface LTAdQYNativeExpressLoadListener {
    void onADLoaded(List list);

    void onFailed(LTAdQYError error);
}
