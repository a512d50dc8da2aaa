/* Stand-in for the BeiYe network SDK's interstitial screen: renders the ad handed over in currentAd. */
package com.elvazo.ltsdk.core.by.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.core.by.core.interstitial.InterstitialController;
import com.elvazo.ltsdk.core.by.core.interstitial.InterstitialHost;

public class BaseInterstitialActivity extends Activity {
    public static InterstitialHost currentAd;
    InterstitialController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        InterstitialHost ad = currentAd;
        currentAd = null;
        if (ad == null) {
            finish();
            return;
        }
        controller = new InterstitialController(this, root, ad, this::finish, null);
        controller.render();
    }
}
