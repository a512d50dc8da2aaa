/* Stand-in for the MeiShu network SDK's OwnPasterAdapter: the type of an own paster source's adapter (no own paster source is served). */
package com.elvazo.ltsdk.art.own.paster;

import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.platform.custom.paster.MsCustomPasterAdapter;

public abstract class OwnPasterAdapter extends MsCustomPasterAdapter {
    public abstract Object getPasterAd();

    public abstract BaseAdSlot getBaseAdSlot();
}
