/*
 * The app's privacy choices for the QY SDK: QyInitAdapter hands one to the SDK configuration; it keeps the SDK's
 * defaults.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYComplianceController;

public final class QyComplianceController extends LTAdQYComplianceController {
}
