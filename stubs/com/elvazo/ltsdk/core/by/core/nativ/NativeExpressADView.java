/*
 * Stand-in for the BeiYe network SDK's NativeExpressADView, a template native ad. render() builds
 * the title and a NativeAdImageView, whose image is fitted by the SDK's ImageLoadListener, then
 * reports render success; the exposure follows when it is on screen, a tap is a click.
 */
package com.elvazo.ltsdk.core.by.core.nativ;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.core.by.core.config.ADSize;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.util.AdUtil;

public class NativeExpressADView extends LinearLayout {
    final AdModel adModel;
    final NativeExpressAdLoader loader;
    NativeExpressADListener listener;
    ADSize adSize;
    int backgroundColorRes = -1;
    int materialCornerRadius;
    int materialMarginDP;
    NativeAdImageView imageView;
    boolean exposed;

    public NativeExpressADView(Context context, AdModel adModel, NativeExpressAdLoader loader, NativeExpressADListener listener) {
        super(context);
        setOrientation(VERTICAL);
        this.adModel = adModel;
        this.loader = loader;
        this.listener = listener;
    }

    public void setAdSize(ADSize adSize) { this.adSize = adSize; }

    public void setBackgroundColorRes(int res) { this.backgroundColorRes = res; }

    public void setMaterialConorRadius(int radius) { this.materialCornerRadius = radius; }

    public void setMaterialMarginDP(int dp) { this.materialMarginDP = dp; }

    public int getECPM() { return AdUtil.getEcpm(adModel); }

    public void render() {
        removeAllViews();
        if (backgroundColorRes > 0) setBackgroundResource(backgroundColorRes);
        TextView title = new TextView(getContext());
        title.setText(adModel.title);
        addView(title);
        imageView = new NativeAdImageView(getContext(), loader.activity, adModel, listener);
        addView(imageView.rootView);
        imageView.loadImage(adModel.imageUrls.isEmpty() ? null : adModel.imageUrls.get(0));
        setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_UP && listener != null) listener.onADClicked();
            return false;
        });
        if (listener != null) listener.onRenderSuccess(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && listener != null) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
