// Stand-in for the AdGain network SDK (gt.api): the device's advertising id (OAID), which this machine does not have.
package com.elvazo.ltsdk.gt.api.share.myoaid;

public class DeviceIdentifier {
    public static String getOaidFromSP() {
        return "";
    }
}
