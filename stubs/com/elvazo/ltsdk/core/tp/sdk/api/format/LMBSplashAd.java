// Stand-in for the Taku (LMB) network SDK's splash ad, shown in the host's container.
package com.elvazo.ltsdk.core.tp.sdk.api.format;

import android.content.Context;
import android.view.ViewGroup;

public final class LMBSplashAd extends LMBAd {
    public LMBSplashAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void show(ViewGroup container) {
        present(container, false);
    }
}
