// Stand-in for the ShangTui network SDK (core.kat): events of the views a host registers for a self-render native ad.
package com.elvazo.ltsdk.core.kat.mob.ad.self;

public interface NativeInteractionListener {
    void onAdExposure();

    void onAdClicked();

    void onAdClosed();

    void onShowError(int code, String msg);
}
