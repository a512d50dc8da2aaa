// Stand-in for the BLK network SDK's banner: its view reports the show when it is put on screen.
package com.elvazo.ltsdk.core.blk.api;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.utils.AppContextHolder;

public final class BannerAd extends BaseAd {
    private View bannerView;

    public BannerAd(AdRequest request, AdListener listener) {
        super(request, listener);
    }

    public View getBannerView() {
        if (bannerView == null && isReady()) {
            FrameLayout view = new FrameLayout(AppContextHolder.appContext);
            TextView body = new TextView(AppContextHolder.appContext);
            body.setText("BLK banner " + request.getCodeId());
            view.addView(body);
            view.setOnClickListener(v -> listener.onAdClick());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            bannerView = view;
        }
        return bannerView;
    }
}
