// Stand-in for the GDT network SDK (core.gdt): the outcome of the SDK start.
package com.elvazo.ltsdk.core.gdt.init;

public interface GdtInitCallBack {
    void onSuccess();

    void onFail(int code, String message);
}
