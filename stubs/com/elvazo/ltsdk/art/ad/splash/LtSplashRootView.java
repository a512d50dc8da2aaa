/* Stand-in for the MeiShu network SDK's LtSplashRootView: the root view of a shown splash. */
package com.elvazo.ltsdk.art.ad.splash;

import android.content.Context;
import android.widget.FrameLayout;

public class LtSplashRootView extends FrameLayout {
    public LtSplashRootView(Context context) {
        super(context);
    }
}
