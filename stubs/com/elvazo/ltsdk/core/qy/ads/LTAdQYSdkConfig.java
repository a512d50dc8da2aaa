// Stand-in for the QingYun network SDK (core.qy): the start configuration.
package com.elvazo.ltsdk.core.qy.ads;

public class LTAdQYSdkConfig {
    String appId;
    boolean multiProcess;
    boolean printLog;
    boolean safeMode = true;
    LTAdQYComplianceController complianceController;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMultiProcess(boolean multiProcess) {
        this.multiProcess = multiProcess;
    }

    public void printLog(boolean printLog) {
        this.printLog = printLog;
    }

    public void complianceController(LTAdQYComplianceController controller) {
        this.complianceController = controller;
    }

    public void disableSafeMode() {
        this.safeMode = false;
    }
}
