// Stand-in for the RuiShi network SDK (core.mt): events of a registered native ad view.
package com.elvazo.ltsdk.core.mt.base.natives;

public interface LTAdNativeADEventListener {
    void onAdShowFailure(int code, String msg);

    void onExposure();

    void onClose();

    void onClick();
}
