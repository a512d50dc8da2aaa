/* Stand-in for the BeiYe network SDK's BYPrivacyController: location use stays off. */
package com.elvazo.ltsdk.core.by.basic.device;

public class BYPrivacyController {
    public boolean isCanUseLocation() {
        return false;
    }
}
