// Stand-in for the AdGain network SDK (gt.api): records the display events of an ad unit.
package com.elvazo.ltsdk.gt.api.base.common;

import com.elvazo.ltsdk.gt.api.base.models.AdgainAdUnit;
import com.elvazo.ltsdk.gt.api.base.utils.PointEventUtils;

public class SessionManager {
    public void recordDisplayEvent(AdgainAdUnit unit, String event) {
        PointEventUtils.sendPointEvent(event, "", unit, null, null);
    }
}
