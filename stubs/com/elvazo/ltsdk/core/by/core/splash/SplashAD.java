/*
 * Stand-in for the BeiYe network SDK's public SplashAD: it drives the SDK's SplashAd2. fetchAdOnly
 * loads without showing; showAd then renders into the given container.
 */
package com.elvazo.ltsdk.core.by.core.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.by.core.AdBaseView;
import com.elvazo.ltsdk.core.by.util.AdUtil;

public class SplashAD {
    private final SplashAd2 splashAd;

    public SplashAD(Context context, String posId) {
        splashAd = new SplashAd2(context, posId);
    }

    public void setRequestListener(LTAdSplashRequestListener listener) {
        splashAd.setRequestListener(listener);
    }

    public void fetchAdOnly() {
        splashAd.reload();
    }

    public boolean isValid() {
        return splashAd.adModel != null && !((AdBaseView) splashAd).destroyed;
    }

    public int getEcpm() {
        return AdUtil.getEcpm(splashAd.adModel);
    }

    public void showAd(Activity activity, ViewGroup container) {
        splashAd.showAd(activity, container);
    }

    public void destroy() {
        splashAd.destroy();
    }
}
