/* Stand-in for the MeiShu network SDK's MsCustomSplashAd: what a host gets for a splash source; showAd goes to its adapter. */
package com.elvazo.ltsdk.art.platform.custom.splash;

import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.art.core.ad.splash.ISplashAd;
import com.elvazo.ltsdk.art.core.ad.splash.ISplashFinishingTouchListener;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;
import com.elvazo.ltsdk.art.core.utils.ResultBean;
import com.elvazo.ltsdk.art.platform.custom.Prices;

import java.util.Map;

public class MsCustomSplashAd implements ISplashAd {
    private final MsCustomSplashAdapter adapter;
    private final String platform;
    private InteractionListener interactionListener;

    public MsCustomSplashAd(MsCustomSplashAdapter adapter, String platform) {
        this.adapter = adapter;
        this.platform = platform;
    }

    @Override
    public ResultBean getData() { return new ResultBean(Prices.of(adapter.getSdkAdInfo())); }

    @Override
    public boolean isAdValid() { return true; }

    public void sendLossNotification(Map lossMap) { }

    public void sendWinNotification(Map winMap) { }

    public void setSplashFinishingTouchListener(ISplashFinishingTouchListener listener) { }

    public void splashAnimationFinish() { }

    @Override
    public void setInteractionListener(InteractionListener listener) { interactionListener = listener; }

    public InteractionListener getInteractionListener() { return interactionListener; }

    public View getAdView() { return null; }

    public MsCustomSplashAdapter getPlatformLoader() { return adapter; }

    public String getPlatform() { return platform; }

    @Override
    public void showAd(ViewGroup container) { adapter.showAd(container); }
}
