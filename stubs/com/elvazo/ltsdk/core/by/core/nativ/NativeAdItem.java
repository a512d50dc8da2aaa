/*
 * Stand-in for the BeiYe network SDK's NativeAdItem. bindAdToView reports the exposure once the
 * container is on screen and a click on any click view.
 */
package com.elvazo.ltsdk.core.by.core.nativ;

import android.content.Context;
import android.view.View;

import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.core.model.LTAdDownloadInfModel;
import com.elvazo.ltsdk.core.by.core.widget.NativeAdContainer;
import com.elvazo.ltsdk.core.by.util.AdUtil;

import java.util.List;

public class NativeAdItem implements NativeADData {
    final NativeAdLoader loader;
    final Context context;
    final AdModel adModel;
    NativeADEventListener eventListener;
    boolean exposed;

    public NativeAdItem(NativeAdLoader loader, Context context, AdModel adModel, NativeAdLoader owner) {
        this.loader = loader;
        this.context = context;
        this.adModel = adModel;
    }

    @Override
    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void bindAdToView(Context context, NativeAdContainer container, List<View> clickViews) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(view -> {
                    if (eventListener != null) eventListener.onADClicked();
                });
            }
        }
        if (container.isAttachedToWindow()) {
            expose();
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) { expose(); }

                @Override
                public void onViewDetachedFromWindow(View v) { }
            });
        }
    }

    private void expose() {
        if (exposed) return;
        exposed = true;
        if (eventListener != null) eventListener.onADExposed();
    }

    @Override public int getECPM() { return AdUtil.getEcpm(adModel); }

    @Override
    public LTAdDownloadInfModel getDownloadAppInf() {
        if (!adModel.isAppDownload) return null;
        LTAdDownloadInfModel inf = new LTAdDownloadInfModel();
        inf.name = adModel.title;
        inf.appver = "1.0";
        return inf;
    }

    @Override public String getTitle() { return adModel.title; }
    @Override public String getDesc() { return adModel.desc; }
    @Override public String getIconUrl() { return adModel.logoUrl; }
    @Override public String getImgUrl() { return adModel.imageUrls.isEmpty() ? null : adModel.imageUrls.get(0); }
    @Override public String getVideoImage() { return adModel.thumbUrl; }
    @Override public int getPictureWidth() { return adModel.materialWidth; }
    @Override public int getPictureHeight() { return adModel.materialHeight; }
    @Override public int getVideoDuration() { return adModel.duration; }
    @Override public boolean isVideo() { return adModel.videoUrl != null; }
    @Override public boolean isAppAd() { return adModel.isAppDownload; }

    @Override
    public void destroy() {
        eventListener = null;
    }
}
