/* Stand-in for the BeiYe network SDK's event listener of one self-render native ad. */
package com.elvazo.ltsdk.core.by.core.nativ;

import com.elvazo.ltsdk.core.by.util.ADError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(ADError error);
}
