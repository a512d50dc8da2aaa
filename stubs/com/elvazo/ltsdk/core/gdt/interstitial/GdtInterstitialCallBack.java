// Stand-in for the GDT network SDK (core.gdt): the events of an interstitial load.
package com.elvazo.ltsdk.core.gdt.interstitial;

public interface GdtInterstitialCallBack {
    void loaded();

    void loadFail(int code, String message);

    void renderFail(int code, String message);

    void show();

    void click();

    void close();
}
