/* Stand-in for the BeiYe network SDK's material preloader: reports the material as cached at once. */
package com.elvazo.ltsdk.core.by.core;

import com.elvazo.ltsdk.core.by.basic.itf.BYAbsCallBack;
import com.elvazo.ltsdk.core.by.core.model.AdModel;

public class AdLoader {
    public static final int STATUS_CACHED = 10;
    private final BYAbsCallBack<Integer> statusCallBack;

    public AdLoader(AdBaseView host, AdModel model, BYAbsCallBack<Integer> statusCallBack) {
        this.statusCallBack = statusCallBack;
    }

    public void start() {
        if (statusCallBack != null) statusCallBack.invoke(STATUS_CACHED);
    }

    public static boolean isCachedStatus(int status) {
        return status == STATUS_CACHED;
    }
}
