/* Stand-in for the BeiYe network SDK's BYAbsCallBack. */
package com.elvazo.ltsdk.core.by.basic.itf;

public interface BYAbsCallBack<T> {
    void invoke(T t);
}
