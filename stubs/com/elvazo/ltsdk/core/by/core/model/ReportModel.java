/* Stand-in for the BeiYe network SDK's ReportModel. */
package com.elvazo.ltsdk.core.by.core.model;

public class ReportModel {
    public int status;
    public long stopCost;
    public long resumeCost;
    public long pauseCost;
}
