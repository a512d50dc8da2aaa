// Stand-in for the RuiShi network SDK (core.mt): a view that reports its first exposure once it is shown with window focus.
package com.elvazo.ltsdk.core.mt.ad.base;

import android.content.Context;
import android.widget.FrameLayout;

public class LTAdBaseAdVideoExposureView extends FrameLayout {
    private AdExposureListener adExposureListener;
    private boolean exposed;

    public LTAdBaseAdVideoExposureView(Context context) {
        super(context);
    }

    public void setAdExposureListener(AdExposureListener listener) {
        this.adExposureListener = listener;
    }

    public void checkIsExposure(boolean hasWindowFocus) {
        AdExposureListener listener = adExposureListener;
        if (listener == null || !hasWindowFocus || !isShown()) {
            return;
        }
        listener.onAdEnter();
        if (!exposed) {
            exposed = true;
            listener.onAdExposure();
        }
    }

    public void destroy() {
        adExposureListener = null;
        exposed = false;
    }
}
