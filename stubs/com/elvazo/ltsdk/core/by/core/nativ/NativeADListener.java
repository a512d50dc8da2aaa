/* Stand-in for the BeiYe network SDK's NativeADListener. */
package com.elvazo.ltsdk.core.by.core.nativ;

import com.elvazo.ltsdk.core.by.listener.BaseListener;

import java.util.List;

public interface NativeADListener extends BaseListener {
    void onADLoaded(List<NativeADData> list);
}
