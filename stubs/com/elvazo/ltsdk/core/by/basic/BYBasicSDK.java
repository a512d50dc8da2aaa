/* Stand-in for the BeiYe network SDK's BYBasicSDK (basic layer entry). */
package com.elvazo.ltsdk.core.by.basic;

import com.elvazo.ltsdk.core.by.basic.device.BYPrivacyController;

public class BYBasicSDK {
    private static final BYPrivacyController PRIVACY = new BYPrivacyController();

    public static BYPrivacyController getPrivacyController() {
        return PRIVACY;
    }
}
