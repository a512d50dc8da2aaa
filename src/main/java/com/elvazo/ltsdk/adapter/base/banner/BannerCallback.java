package com.elvazo.ltsdk.adapter.base.banner;

/**
 * The relay that takes a banner adapter's load outcome back to its loader.
 */
public interface BannerCallback {

    void onLoaded(AbstractBannerAdapter adapter);

    void onFail(int code, String message);
}
