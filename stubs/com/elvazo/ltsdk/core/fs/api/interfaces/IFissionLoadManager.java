// Stand-in for the Fission (FeiSuo) network SDK's load manager.
package com.elvazo.ltsdk.core.fs.api.interfaces;

import com.elvazo.ltsdk.core.fs.api.FissionSlot;

import java.util.List;

public interface IFissionLoadManager {
    void loadSplash(FissionSlot slot, AsyncSplashLoadListener listener);

    void loadRewardVideo(FissionSlot slot, LoadListener listener);

    void loadInterstitial(FissionSlot slot, LoadListener listener);

    void loadDraw(FissionSlot slot, LoadListener listener);

    interface AsyncSplashLoadListener {
        void onLoad(List list);

        void onError(int code, String message);

        void onMaterialCached();

        void onMaterialCacheFailed(int code, String message);
    }

    interface LoadListener {
        void onLoad(List list);

        void onError(int code, String message);
    }
}
