/*
 * Stand-in for the MeiShu network SDK's AdLoader: a load of one slot. loadAd asks the stand-in source table
 * (AdSources, no server) for the slot's sources and turns each into a BasePlatformLoader: the own adapter for
 * "LT" sources (createOwnAdapter), else the host's MsCustom*Adapter subclass named by the source's adapter class.
 * The first source that loads wins; the slot fails when every source failed. An empty placement id fails at once.
 */
package com.elvazo.ltsdk.art.core.loader;

import android.content.Context;
import android.text.TextUtils;

import com.elvazo.ltsdk.art.core.ad.AdType;
import com.elvazo.ltsdk.art.core.ad.IAdEventListener;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.domain.SdkAdInfo;
import com.elvazo.ltsdk.art.core.exception.AdErrorCode;
import com.elvazo.ltsdk.art.core.loader.concurrent.ConcurrentLoadListener;
import com.elvazo.ltsdk.art.core.utils.AdError;
import com.elvazo.ltsdk.art.core.utils.LogUtil;
import com.elvazo.ltsdk.art.core.utils.SdkHandler;
import com.elvazo.ltsdk.art.platform.BasePlatformLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class AdLoader<L extends IAdEventListener> {
    private final Context context;
    private final LtAdSlot adSlot;
    private final L listener;
    private final AdType adType;
    protected final List<BasePlatformLoader> delegates = new ArrayList<>();
    private int pending;
    private boolean delivered;

    protected AdLoader(Context context, LtAdSlot adSlot, L listener, AdType adType) {
        this.context = context;
        this.adSlot = adSlot;
        this.listener = listener;
        this.adType = adType;
    }

    public Context getContext() { return context; }
    public L getLoaderListener() { return listener; }
    public String getPosId() { return adSlot != null ? adSlot.getPid() : null; }
    public AdType getAdType() { return adType; }
    public LtAdSlot getAdSlot() { return adSlot; }

    public void loadAd() {
        if (TextUtils.isEmpty(getPosId())) {
            SdkHandler.runOnMainThread(() -> deliverLoadFail(new AdError(AdErrorCode.POS_ID_EMPTY, "posId is empty")));
            return;
        }
        List<SdkAdInfo> sources = AdSources.query(context, adSlot, adType);
        pending = sources.size();
        for (SdkAdInfo info : sources) {
            BasePlatformLoader delegate = createDelegate(info);
            if (delegate == null) {
                new SourceListener().onLoadedError(AdErrorCode.NO_ADAPTER, "no adapter for " + info.getSdk());
                continue;
            }
            delegate.init(this, info);
            delegate.setConCurrentLoadListener(new SourceListener());
            delegates.add(delegate);
            delegate.loadAd();
        }
    }

    public void destroy() {
        for (BasePlatformLoader delegate : delegates) {
            delegate.destroy();
        }
        delegates.clear();
    }

    private BasePlatformLoader createDelegate(SdkAdInfo info) {
        if ("LT".equals(info.getSdk())) {
            return createOwnAdapter(info);
        }
        try {
            return (BasePlatformLoader) Class.forName(info.getAdapterCls()).getConstructor().newInstance();
        } catch (Throwable e) {
            LogUtil.e("AdLoader", "adapter " + info.getAdapterCls(), e);
            return null;
        }
    }

    /** The own adapter of this format, with its delegate set, for an "LT" source. */
    protected abstract BasePlatformLoader createOwnAdapter(SdkAdInfo info);

    protected abstract void deliverLoadFail(AdError error);

    protected abstract void deliverLoadSuccess(Object ad);

    protected abstract void deliverRenderSuccess(Object ad);

    protected abstract void deliverRenderFail(Object ad, AdError error);

    private class SourceListener implements ConcurrentLoadListener {
        @Override
        public void onLoadedSuccess(Object ad) {
            if (!delivered) {
                delivered = true;
                deliverLoadSuccess(ad);
            }
        }

        @Override
        public void onLoadedError(int code, String msg) {
            if (--pending <= 0 && !delivered) {
                delivered = true;
                deliverLoadFail(new AdError(code, msg));
            }
        }

        @Override
        public void onRenderSuccess(Object ad) {
            deliverRenderSuccess(ad);
        }

        @Override
        public void onRenderError(Object ad, int code, String msg) {
            deliverRenderFail(ad, new AdError(code, msg));
        }

        @Override
        public void onAdExposure() {
            LogUtil.d("AdLoader", "exposure " + getPosId());
        }
    }
}
