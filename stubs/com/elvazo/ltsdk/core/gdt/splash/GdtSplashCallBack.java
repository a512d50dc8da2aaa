// Stand-in for the GDT network SDK (core.gdt): the events of a splash load.
package com.elvazo.ltsdk.core.gdt.splash;

public interface GdtSplashCallBack {
    void loaded();

    void loadFail(int code, String message);

    void renderFail(int code, String message);

    void show();

    void click();

    void close();

    void skip();
}
