/*
 * Stand-in for the BeiYe network SDK's public BannerAD: the container view of a banner. It drives
 * the SDK's BannerAdView, which it hands its measure pass to.
 */
package com.elvazo.ltsdk.core.by.core.banner;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerAD extends FrameLayout {
    private final BannerAdView adView;

    public BannerAD(Activity activity, String posId, BannerADListener listener) {
        super(activity);
        adView = new BannerAdView(activity, posId, this, listener);
    }

    public void loadAD() {
        adView.loadAD();
    }

    public void show() {
        adView.show();
    }

    public int getEcpm() {
        return adView.getEcpm();
    }

    public void destroy() {
        adView.destroy();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adView.onMeasure(getMeasuredWidth(), getMeasuredHeight());
    }
}
