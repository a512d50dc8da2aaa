/* Stand-in for the BeiYe network SDK's BYBaseCallBack. */
package com.elvazo.ltsdk.core.by.basic.itf;

public interface BYBaseCallBack {
    void call();
}
