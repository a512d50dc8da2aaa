/* Stand-in for the MeiShu network SDK's AdSlotStateHelper: the values an exposure event carries. */
package com.elvazo.ltsdk.art.core.service.logrecord;

import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.domain.SdkAdInfo;

public final class AdSlotStateHelper {
    private AdSlotStateHelper() {
    }

    public static String getEventKey(SdkAdInfo info) {
        return info.getAccept_id() + "_" + info.getReq_id();
    }

    public static int resolveShowSuccess(BaseAdSlot slot, SdkAdInfo info, int adType) {
        return info != null ? 1 : 0;
    }

    public static int resolveSlotState(BaseAdSlot slot) {
        return slot != null ? slot.getClkActType() : -1;
    }
}
