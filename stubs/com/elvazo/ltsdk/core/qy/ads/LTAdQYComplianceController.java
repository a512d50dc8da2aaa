// Stand-in for the QingYun network SDK (core.qy): the app's privacy choices, handed to the SDK at start.
package com.elvazo.ltsdk.core.qy.ads;

public abstract class LTAdQYComplianceController {
}
