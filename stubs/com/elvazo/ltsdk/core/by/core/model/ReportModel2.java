/* Stand-in for the BeiYe network SDK's ReportModel2: request timing and device facts of one load. */
package com.elvazo.ltsdk.core.by.core.model;

public class ReportModel2 {
    public int networkType;
    public int oaidSupport;
    public int oaidSourceType;
    public int locationStatus;
    public long uaCost;
    public long locationCost;
    public long deviceInfoCost;
    public long startTime;
    public long timeSinceStart;
    public String adSlotId;
    public String unitId;

    public void reset() {
        uaCost = locationCost = deviceInfoCost = startTime = timeSinceStart = 0;
    }
}
