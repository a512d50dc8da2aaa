/* Stand-in for the BeiYe network SDK's request listener base. */
package com.elvazo.ltsdk.core.by.core.letter.itf;

import com.elvazo.ltsdk.core.by.util.ADError;

public interface LTAdSDKRequestListener {
    void onAdFailed(ADError error);

    void onMaterialCached();
}
