/* Stand-in for the BeiYe network SDK's NativeExpressADListener. */
package com.elvazo.ltsdk.core.by.core.nativ;

import com.elvazo.ltsdk.core.by.listener.BaseListener;

import java.util.List;

public interface NativeExpressADListener extends BaseListener {
    void onADLoaded(List<NativeExpressADView> list);

    default void onRenderSuccess(NativeExpressADView view) { }

    default void onRenderFail(NativeExpressADView view) { }
}
