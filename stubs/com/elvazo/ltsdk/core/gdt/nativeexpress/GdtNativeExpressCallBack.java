// Stand-in for the GDT network SDK (core.gdt): the events of a native express (template) load.
package com.elvazo.ltsdk.core.gdt.nativeexpress;

public interface GdtNativeExpressCallBack {
    void loaded();

    void loadFail(int code, String message);

    void renderFail(int code, String message);

    void renderSuccess();

    void show();

    void click();

    void close();
}
