/* Stand-in for the BeiYe network SDK's render listener base. */
package com.elvazo.ltsdk.core.by.core.letter.itf;

import com.elvazo.ltsdk.core.by.util.ADError;

public interface LTAdSDKRenderListener {
    void onRenderFail(ADError error);
}
