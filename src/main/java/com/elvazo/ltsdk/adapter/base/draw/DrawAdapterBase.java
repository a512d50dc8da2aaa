/*
 * Gives every draw adapter one way to report its load outcome: the loader sets callback, and the
 * final hooks pass on either the adapter or a failure code and message. It also gives every draw
 * ad a default of never expiring.
 */
package com.elvazo.ltsdk.adapter.base.draw;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.BaseFormatAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawEventListener;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * The base of the draw (native feed) adapters.
 */
public abstract class DrawAdapterBase extends BaseFormatAdapter<LTAdDrawEventListener, ViewGroup> implements LTDrawAd {

    /**
     * While this is null, both delivery hooks do nothing.
     */
    public DrawLoadCallback callback;

    public DrawAdapterBase(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatBean) {
        super(context, slot, configModel, concatBean);
    }

    /**
     * Final, so subclasses cannot bypass callback. Sending this hands the loader the adapter it
     * will show.
     */
    @Override
    protected final void deliverLoaded() {
        if (callback != null) callback.onLoad(this);
    }

    @Override
    protected final void deliverFail(int code, String message) {
        if (callback != null) callback.onFail(code, message);
    }

    /** A draw ad stays valid until it is destroyed. */
    @Override
    public boolean isExpired() {
        // Not final, so a network adapter can still override this with its own expiry test.
        return false;
    }
}
