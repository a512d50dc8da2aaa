/* Stand-in for the MeiShu network SDK's NativeVideoListener: carries one native ad's data, list and listener to NativeViewFactory. */
package com.elvazo.ltsdk.art.platform.ad_adapter;

import com.elvazo.ltsdk.art.ad.AdViewHolder;
import com.elvazo.ltsdk.art.ad.NativeAdCallback;
import com.elvazo.ltsdk.art.ad.nativ.NativeAdData2;
import com.elvazo.ltsdk.art.ad.nativ.NativeAdListener2;
import com.elvazo.ltsdk.art.core.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class NativeVideoListener implements AdViewHolder.OnVideoLoadedListener {
    public final NativeViewFactory factory;
    public final NativeAdData2 adData;
    public final boolean autoDetachedFromWindow;
    public final List adList;
    public final NativeAdCallback adListener;

    public NativeVideoListener(NativeViewFactory factory, NativeAdData2 adData, boolean autoDetachedFromWindow,
                               ArrayList adList, NativeAdListener2 adListener) {
        this.factory = factory;
        this.adData = adData;
        this.autoDetachedFromWindow = autoDetachedFromWindow;
        this.adList = adList;
        this.adListener = adListener;
    }

    @Override
    public void onVideoLoaded() {
        LogUtil.d("NativeVideoListener", "video loaded " + adData.getPosId());
    }
}
