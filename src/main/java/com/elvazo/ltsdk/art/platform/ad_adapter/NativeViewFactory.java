/*
 * Builds a NormalMediaView for one self-rendered ad. It configures the view for video when the
 * ad's pattern type is 2, attaches a NativeVideoListener, then reads that listener back. From it,
 * it builds a NativeMsAd with the text, icon, image and view fields, adds it to the listener's
 * list and passes the list to onAdLoaded. Everything happens synchronously inside addNativeView,
 * and the view is created with the factory's context.
 */
package com.elvazo.ltsdk.art.platform.ad_adapter;

import android.content.Context;
import android.view.View;

import com.elvazo.ltsdk.art.ad.AdViewHolder;
import com.elvazo.ltsdk.art.ad.NativeAdCallback;
import com.elvazo.ltsdk.art.ad.nativ.NativeAdData2;
import com.elvazo.ltsdk.art.ad.nativ.NativeAdListener2;
import com.elvazo.ltsdk.art.ad.nativ.NativeMsAd;
import com.elvazo.ltsdk.art.ad.nativ.NormalMediaView;
import com.elvazo.ltsdk.art.base.AdConfigHolder;
import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.loader.AdLoadDelegate;

import java.util.ArrayList;

/**
 * 自渲染视图的工厂处理
 */
public class NativeViewFactory {
  public Context context;
  public AdLoadDelegate loader;
  public NativeViewFactory(Context context, AdLoadDelegate loader) {
    this.context = context;
    this.loader = loader;
  }

  public final void addNativeView(NativeAdData2 adData2, NativeAdListener2 listener2, boolean videoRecycler,
                             boolean isAutoDetachedFromWindow,
                             boolean autoStart, float expectWidth,
                             float expectHeight) {
    ArrayList views = new ArrayList<>();
    NormalMediaView normalMediaView = new NormalMediaView(context);
    // Only pattern type 2 gets video settings; for any other type the view is still created and
    // attached as the ad's mediaView, but without video configuration.
    if (adData2.getAdPatternType() == 2) {
      normalMediaView.setAdListener(listener2);
      normalMediaView.playListener = listener2;
      normalMediaView.videoRecycler = videoRecycler;
      normalMediaView.setRecycler(videoRecycler);
      // Recycler mode sizes the view from the ad data's own width and height, starts muted, always
      // hides the source logo and ties auto start to autoStart.
      if (videoRecycler) {
        normalMediaView.setConfigWidth(adData2.width);
        normalMediaView.setConfigHeight(adData2.height);
        normalMediaView.setVideoEndCover(adData2.endCoverUrl);
        normalMediaView.setInitMute(true);
        normalMediaView.setVideoCover(adData2.getVideo_cover());
        normalMediaView.setVideoEndCover(adData2.endCoverUrl);
        normalMediaView.setFromLogoVisibility(View.GONE);
        normalMediaView.setUseTransform(false);
        normalMediaView.setAutoStart(autoStart);
        normalMediaView.setContainerWidth(expectWidth);
        normalMediaView.setContainerHeight(expectHeight);
      } else {
        normalMediaView.setVideoCover(adData2.getVideo_cover());
        normalMediaView.setVideoEndCover(adData2.endCoverUrl);
        // Outside recycler mode the video plays once, and the source logo is shown only when the
        // ad config's showLogo allows it.
        normalMediaView.setPlayOnce(true);
        normalMediaView.setUseTransform(false);
        normalMediaView.setContainerWidth(expectWidth);
        normalMediaView.setContainerHeight(expectHeight);

        if (!AdConfigHolder.adConfig().showLogo()) {
          normalMediaView.setFromLogo(null);
          normalMediaView.setFromLogoVisibility(View.GONE);
        } else {
          normalMediaView.setFromLogo(adData2.getFromLogo());
        }
      }
    }
    // The views list starts empty and goes into the listener with the ad data, the auto-detach
    // flag and listener2.
    normalMediaView.setOnVideoLoadedListener(new NativeVideoListener(this, adData2, isAutoDetachedFromWindow, views, listener2));
    AdViewHolder.OnVideoLoadedListener videoLoadedListener = normalMediaView.onVideoLoadedListener;
    // The block runs only if the view exposes the listener just set, so loading is reported only
    // through that stored listener.
    if (videoLoadedListener != null) {
      // 组装广告数据并回调加载结果
      NativeVideoListener nativeVideoListener = (NativeVideoListener) videoLoadedListener;
      // The fields are copied from the listener's ad data, the same object passed in as adData2.
      NativeMsAd msAd = new NativeMsAd(nativeVideoListener.adData);
      BaseAdSlot adSlot = nativeVideoListener.adData;
      msAd.title = adSlot.title;
      adSlot.getCid();
      msAd.desc = adSlot.desc;
      msAd.adPatternType = adSlot.getAdPatternType();
      msAd.iconUrl = adSlot.iconUrl;
      msAd.imageUrls = adSlot.getImageUrls();
      msAd.mediaView = normalMediaView;
      // The auto-detach flag travels with the ad object, so it applies later when the ad's view is
      // detached.
      NativeMsAd.setAutoDetachedFromWindow(msAd, nativeVideoListener.autoDetachedFromWindow);
      nativeVideoListener.adList.add(msAd);
      // View and ad reference each other, so either can reach the other.
      normalMediaView.setMsAd(msAd);
      NativeAdCallback adListener = nativeVideoListener.adListener;
      if (adListener != null) {
        // onAdLoaded fires right away, before any video has loaded; with a null listener the built
        // ad is never delivered.
        adListener.onAdLoaded(nativeVideoListener.adList);
      }
    }
  }


}
