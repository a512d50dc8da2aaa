package com.elvazo.ltsdk.core.load.draw;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.load.slot.LTBaseAd;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;

import java.util.List;

/**
 * A loaded draw (native feed) ad: an express ad renders itself into a container, a self-rendered one gives its
 * material through getDrawAdDataSource and is bound to the host's views.
 */
public interface LTDrawAd extends LTBaseAd {

    boolean isExpress();

    DrawAdDataSource getDrawAdDataSource();

    void setLTAdEventListener(LTAdDrawEventListener listener);

    void setExpressViewHolder(DrawAdCustomHolder holder);

    void bindViewForInteraction(Context context, View rootView, List<View> clickViews, View closeView);

    void showAd(ViewGroup container);
}
