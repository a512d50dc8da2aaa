/* Stand-in for the MeiShu network SDK's AdLoadDelegate: one source of a slot, loaded for an AdLoader. */
package com.elvazo.ltsdk.art.core.loader;

import android.content.Context;

import com.elvazo.ltsdk.art.core.domain.SdkAdInfo;
import com.elvazo.ltsdk.art.core.loader.concurrent.ConcurrentLoadListener;

import java.util.Map;

public interface AdLoadDelegate<L> {
    SdkAdInfo getSdkAdInfo();

    void init(L adLoader, SdkAdInfo sdkAdInfo);

    void loadAd();

    L getAdLoader();

    void destroy();

    Context getContext();

    void setConCurrentLoadListener(ConcurrentLoadListener listener);

    ConcurrentLoadListener getConCurrentListener();

    void setGroupIndex(int groupIndex);

    void setLocalParams(Map<String, Object> localParams);
}
