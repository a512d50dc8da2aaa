// Stand-in for the Taku (LMB) network SDK's reward video, shown over the Activity.
package com.elvazo.ltsdk.core.tp.sdk.api.format;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public final class LMBRewardVideoAd extends LMBAd {
    public LMBRewardVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void show(Activity activity) {
        present((ViewGroup) activity.findViewById(android.R.id.content), true);
    }
}
