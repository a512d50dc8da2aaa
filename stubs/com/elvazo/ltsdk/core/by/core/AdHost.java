/* Stand-in for the BeiYe network SDK's AdHost: what a request reads from the ad object. */
package com.elvazo.ltsdk.core.by.core;

import com.elvazo.ltsdk.core.by.core.config.ADSize;
import com.elvazo.ltsdk.core.by.core.model.ReportModel2;

public interface AdHost {
    ReportModel2 getReportModel();

    ADSize getExpressSize();
}
