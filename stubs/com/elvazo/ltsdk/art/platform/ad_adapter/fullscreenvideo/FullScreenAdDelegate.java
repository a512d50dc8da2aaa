/* Stand-in for the MeiShu network SDK's FullScreenAdDelegate: loads an own full-screen video from its source (no server). */
package com.elvazo.ltsdk.art.platform.ad_adapter.fullscreenvideo;

import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.fullscreenvideo.FullScreenAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.fullscreenvideo.FullScreenVideoCommonAdLoader;
import com.elvazo.ltsdk.art.core.utils.AdError;
import com.elvazo.ltsdk.art.platform.ad_adapter.BaseAdAdapter;
import com.elvazo.ltsdk.art.platform.ad_adapter.FullScreenVideoAdWrapper;

public class FullScreenAdDelegate extends BaseAdAdapter<BaseAdSlot, FullScreenVideoCommonAdLoader, FullScreenAdLoadListener> {
    public LtFullScreenOwnListener ownListener;
    private FullScreenVideoAdWrapper wrapper;
    public final RenderFailListener adListener = (msg, code) -> ownListener.onAdFail(wrapper, new AdError(code, msg), 0);

    public FullScreenAdDelegate(FullScreenVideoCommonAdLoader loader, BaseAdSlot adSlot) {
        super(loader, adSlot);
    }

    @Override
    public void loadAd() {
        loadTime = System.currentTimeMillis();
        wrapper = new FullScreenVideoAdWrapper();
        ownListener.onLoadSuccess(wrapper);
        if (isAutoRender()) {
            render();
        }
    }

    public void render() {
        adSource = System.currentTimeMillis();
        ownListener.onRenderSuccess(wrapper);
    }

    public interface RenderFailListener {
        void onAdRenderFail(String msg, int code);
    }
}
