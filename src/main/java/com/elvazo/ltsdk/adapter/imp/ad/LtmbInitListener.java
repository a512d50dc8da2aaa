/*
 * The SDK's own start listener, the third argument of LtmbSdk.init: the outcome reaches the
 * adapter through SdkInitListener, so this one only logs it.
 */
package com.elvazo.ltsdk.adapter.imp.ad;

import com.elvazo.ltsdk.core.kat.sdk.InitListener;
import com.elvazo.ltsdk.utils.Logger;

public final class LtmbInitListener implements InitListener {

    @Override
    public void onInitSuccess() {
        Logger.log("st sdk started");
    }

    @Override
    public void onInitFailed(int errCode, String msg) {
        Logger.log("st sdk start failed %s %s", errCode, msg);
    }
}
