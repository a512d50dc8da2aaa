/* Stand-in for the MeiShu network SDK's OwnDrawAdapter: the type of an own draw source's adapter (no own draw source is served). */
package com.elvazo.ltsdk.art.own.draw;

import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.platform.custom.draw.MsCustomDrawAdapter;

public abstract class OwnDrawAdapter extends MsCustomDrawAdapter {
    public abstract Object getAd();

    public abstract BaseAdSlot getBaseAdSlot();
}
