// Stand-in for the Fission (FeiSuo) network SDK's load manager: a request with a slot id answers with one ad, one
// without gets the SDK's error. The ad's eCPM is the SDK's fixed test price.
package com.elvazo.ltsdk.core.fs.api;

import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionLoadManager;

import java.util.Collections;

final class FissionLoadManager implements IFissionLoadManager {
    static final int ERROR_NO_SLOT = 40004;
    static final double ECPM = 1.5;

    private boolean noSlot(FissionSlot slot, LoadListener listener) {
        if (slot.slotId == null || slot.slotId.isEmpty()) {
            listener.onError(ERROR_NO_SLOT, "slotId is empty");
            return true;
        }
        return false;
    }

    private FissionAd ad(FissionSlot slot) {
        return new FissionAd(slot.slotId, ECPM);
    }

    @Override
    public void loadSplash(FissionSlot slot, AsyncSplashLoadListener listener) {
        if (slot.slotId == null || slot.slotId.isEmpty()) {
            listener.onError(ERROR_NO_SLOT, "slotId is empty");
            return;
        }
        listener.onLoad(Collections.singletonList(ad(slot)));
        listener.onMaterialCached();
    }

    @Override
    public void loadRewardVideo(FissionSlot slot, LoadListener listener) {
        if (!noSlot(slot, listener)) listener.onLoad(Collections.singletonList(ad(slot)));
    }

    @Override
    public void loadInterstitial(FissionSlot slot, LoadListener listener) {
        if (!noSlot(slot, listener)) listener.onLoad(Collections.singletonList(ad(slot)));
    }

    @Override
    public void loadDraw(FissionSlot slot, LoadListener listener) {
        if (!noSlot(slot, listener)) listener.onLoad(Collections.singletonList(ad(slot)));
    }
}
