/* Stand-in for the MeiShu network SDK's CustomInitLoader: the base of a custom ADN's init class (made by reflection from a source's initCls). */
package com.elvazo.ltsdk.art.platform.custom;

import java.util.Map;

public abstract class CustomInitLoader {
    private InitCallback initCallback;

    public CustomInitLoader() {
    }

    public abstract String getPlatform();

    public abstract boolean getInitStatus();

    /** Initialises the ADN and then calls getInitCallback().succ() or fail(). */
    public abstract void init(String appId, String appKey, Map<String, Object> localParams);

    public void setInitCallback(InitCallback callback) { initCallback = callback; }

    public InitCallback getInitCallback() { return initCallback; }

    public interface InitCallback {
        void succ();

        void fail();
    }
}
