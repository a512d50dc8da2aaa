/*
 * Gives every banner adapter one way to hand its load outcome back to the loader. The loader sets
 * listener, and the two final delivery hooks forward either the adapter itself or a failure code
 * and message to it.
 */
package com.elvazo.ltsdk.adapter.base.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.BaseFormatAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.banner.LTAdBannerEventListener;
import com.elvazo.ltsdk.core.load.banner.LTBannerAd;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * The base of the banner adapters.
 */
public abstract class AbstractBannerAdapter extends BaseFormatAdapter<LTAdBannerEventListener, ViewGroup> implements LTBannerAd {

    /**
     * While this is null, both hooks below drop the outcome without notice.
     */
    public BannerCallback listener;

    public AbstractBannerAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatBean) {
        super(context, slot, configModel, concatBean);
    }

    /**
     * Final, so a network adapter cannot reroute the outcome. It passes this, so the loader
     * receives the loaded adapter object itself.
     */
    @Override
    protected final void deliverLoaded() {
        if (listener != null) listener.onLoaded(this);
    }

    @Override
    protected final void deliverFail(int code, String message) {
        if (listener != null) listener.onFail(code, message);
    }
}
