/* Stand-in for the MeiShu network SDK's SplashAd: one loaded own splash; showAd lays it out through its SplashAdManager. */
package com.elvazo.ltsdk.art.platform.ad_adapter.splash;

import android.view.ViewGroup;

import com.elvazo.ltsdk.art.ad.splash.SplashAdBase;
import com.elvazo.ltsdk.art.core.ad.splash.ISplashFinishingTouchListener;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;
import com.elvazo.ltsdk.art.core.utils.LogUtil;
import com.elvazo.ltsdk.art.core.utils.ResultBean;

import java.util.Map;

public class SplashAd {
    private static final long VALID_MS = 30 * 60 * 1000;
    private final SplashAdDelegate delegate;
    public SplashAdBase adContent;
    private InteractionListener interactionListener;
    private ISplashFinishingTouchListener finishingTouchListener;
    private boolean closed;

    public SplashAd(SplashAdDelegate delegate) {
        this.delegate = delegate;
    }

    public ResultBean getData() {
        return new ResultBean(delegate.adSlot.getEcpm());
    }

    public boolean isAdValid() {
        return System.currentTimeMillis() - delegate.adSlot.getLoadedTime() < VALID_MS;
    }

    public void sendLossNotification(Map lossMap) {
        LogUtil.d("SplashAd", "loss " + lossMap);
    }

    public void sendWinNotification(Map winMap) {
        LogUtil.d("SplashAd", "win " + winMap);
    }

    public void setSplashFinishingTouchListener(ISplashFinishingTouchListener listener) {
        finishingTouchListener = listener;
    }

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    public InteractionListener getInteractionListener() {
        return interactionListener;
    }

    public void showAd(ViewGroup container) {
        delegate.adManager.showInContainer(container);
        adContent = delegate.adManager.shownAd;
    }

    void close() {
        if (!closed && interactionListener != null) {
            closed = true;
            interactionListener.onAdClosed();
        }
    }
}
