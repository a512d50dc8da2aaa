// Stand-in for the ShangTui network SDK (core.kat): the init listener.
package com.elvazo.ltsdk.core.kat.sdk;

public interface InitListener {
    void onInitSuccess();

    void onInitFailed(int code, String msg);
}
