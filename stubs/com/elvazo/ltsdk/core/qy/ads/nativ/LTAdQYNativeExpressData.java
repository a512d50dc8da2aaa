// Stand-in for the QingYun network SDK (core.qy): a loaded express native ad; its view renders itself.
package com.elvazo.ltsdk.core.qy.ads.nativ;

import android.content.Context;
import android.view.View;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYAdView;

public class LTAdQYNativeExpressData {
    private final Context context;
    private final String adId;
    private LTAdQYNativeExpressEventListener listener;
    private View view;

    public LTAdQYNativeExpressData(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    public void setNativeExpressEventListener(LTAdQYNativeExpressEventListener listener) {
        this.listener = listener;
    }

    public void setNativeExpressMediaListener(LTAdQYNativeExpressMediaListener listener) {
    }

    public View getExpressView() {
        if (view == null) {
            view = LTAdQYAdView.build(context, "QingYun express " + adId, () -> {
                listener.onRenderSuccess();
                listener.onADExposed();
            }, () -> listener.onADClicked(), () -> listener.onClosed());
        }
        return view;
    }

    public int getECPM() {
        return LTAdQYAdView.ECPM;
    }

    public void destroy() {
        view = null;
    }
}
