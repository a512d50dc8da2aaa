/* Stand-in for the BeiYe network SDK's PendingDialog: the deep-link dialog awaiting its outcome. */
package com.elvazo.ltsdk.core.by.core.model;

import com.elvazo.ltsdk.core.by.core.AdDispatcher;

public class PendingDialog {
    public boolean active;
    public boolean reported;
    public boolean hasClickCallDP;
    public long startTime;
    public ReportModel report;
    public AdModel adModel;
    public AdDispatcher dispatcher;
    public Object trackTarget;
    public Object trackExtra;
}
