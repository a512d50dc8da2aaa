// Stand-in for the GDT network SDK (core.gdt): the events of a banner load.
package com.elvazo.ltsdk.core.gdt.banner;

public interface GdtBannerCallBack {
    void loaded();

    void loadFail(int code, String message);

    void renderFail(int code, String message);

    void show();

    void click();

    void close();
}
