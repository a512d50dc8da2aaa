package com.elvazo.ltsdk.core.binder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.bean.response.Result;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawEventListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

import java.util.List;

/**
 * Binds an own-exchange draw ad that the host rendered itself from the data source: a click on one of
 * clickViews runs the ad's click, extraView closes it; showing the host's root counts as the show.
 */
public final class DrawCustomBinder extends AdBinder<LTAdDrawEventListener> {

    public Context context;
    public View rootView;
    public List<View> clickViews;
    public View extraView;

    public DrawCustomBinder(LTAdSlot slot, ConfigModel configModel, Result result, LTAdDrawEventListener listener) {
        super(slot, configModel, result, listener);
    }

    public void showAd(ViewGroup container) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(this::onClick);
            }
        }
        if (extraView != null) {
            extraView.setOnClickListener(v -> close());
        }
        shown();
    }
}
