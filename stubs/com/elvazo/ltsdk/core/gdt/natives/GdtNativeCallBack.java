// Stand-in for the GDT network SDK (core.gdt): the events of a self-render native load.
package com.elvazo.ltsdk.core.gdt.natives;

public interface GdtNativeCallBack {
    void loaded();

    void loadFail(int code, String message);

    void renderFail(int code, String message);

    void renderSuccess();

    void show();

    void click();

    void close();
}
