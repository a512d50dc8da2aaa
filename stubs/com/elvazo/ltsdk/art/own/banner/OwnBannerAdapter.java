/*
 * Stand-in for the MeiShu network SDK's OwnBannerAdapter: loads an own banner from its source (no server): a
 * plain view with the ad's title and a close button. Load reports success, render reports render success
 * (at load with auto render, else at show); showAd puts the view in the container and reports exposure; a
 * click on the view reports a click, the close button closes.
 */
package com.elvazo.ltsdk.art.own.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;
import com.elvazo.ltsdk.art.platform.custom.banner.MsCustomBannerAdapter;

public class OwnBannerAdapter extends MsCustomBannerAdapter {
    private final BaseAdSlot adSlot;
    private FrameLayout bannerView;
    private boolean rendered;

    public OwnBannerAdapter(BaseAdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public View getBannerAd() { return bannerView; }

    public BaseAdSlot getBaseAdSlot() { return adSlot; }

    @Override
    public void loadCustomAd(Context context, LtAdSlot slot, CustomInfo customInfo) {
        bannerView = new FrameLayout(context);
        bannerView.setBackgroundColor(Color.DKGRAY);
        TextView title = new TextView(context);
        title.setText(adSlot.title);
        title.setTextColor(Color.WHITE);
        bannerView.addView(title, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        bannerView.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        bannerView.setOnClickListener(v -> callAdClicked());
        close.setOnClickListener(v -> {
            destory();
            callAdClosed();
        });
        callLoadedSuccess();
        if (isAutoRender()) {
            render();
        }
    }

    @Override
    public void render() {
        if (!rendered) {
            rendered = true;
            callRenderSuccess();
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        render();
        if (bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        container.addView(bannerView, new ViewGroup.LayoutParams(-1, -2));
        setAdShowStatus(true);
        callAdExposure();
    }

    @Override
    public void destory() {
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
    }
}
