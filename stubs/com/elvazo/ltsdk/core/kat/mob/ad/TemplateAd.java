// Stand-in for the ShangTui network SDK (core.kat): a loaded template ad (splash, reward video, express native) and its controller.
package com.elvazo.ltsdk.core.kat.mob.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.kat.mob.ad.listener.AdListener;
import com.elvazo.ltsdk.core.kat.mob.ad.listener.RewardAdListener;
import com.elvazo.ltsdk.core.kat.mob.ad.listener.RewardInfo;
import com.elvazo.ltsdk.core.kat.sdk.AdLoadParams;

public class TemplateAd {
    /** The price every stand-in ad bids, in cents. */
    public static final int ECPM = 100;

    private final AdLoadParams params;
    private final AdListener listener;
    private final AdControllerProxy proxy = new AdControllerProxy();
    private Activity activity;
    private boolean ready = true;

    public TemplateAd(Activity activity, AdLoadParams params, AdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public AdControllerProxy getAdControllerProxy() {
        return proxy;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public class AdControllerProxy {
        public boolean isReady() {
            return ready;
        }

        public int getECPM() {
            return ECPM;
        }

        public void closeAd() {
            ready = false;
        }

        public void showAd(ViewGroup container) {
            if (!ready || container == null) {
                listener.onShowError(-1, "ad is not ready");
                return;
            }
            ready = false;
            container.addView(KatAdView.build(activity != null ? activity : container.getContext(), params.sposId,
                    listener::onAdClicked, listener::onAdClosed), new ViewGroup.LayoutParams(-1, -1));
            listener.onAdExposure();
        }

        public void showAd(Activity host) {
            if (!ready || host == null) {
                listener.onShowError(-1, "ad is not ready");
                return;
            }
            ready = false;
            host.addContentView(KatAdView.build(host, params.sposId, listener::onAdClicked, listener::onAdClosed),
                    new ViewGroup.LayoutParams(-1, -1));
            listener.onAdExposure();
            if (listener instanceof RewardAdListener) {
                ((RewardAdListener) listener).onVideoPlayEnd();
                ((RewardAdListener) listener).onRewardVerify(new RewardInfo(params.sposId));
            }
        }
    }
}
