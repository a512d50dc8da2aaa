/* Stand-in for the OEM deep-link SDK's DpManager: no client token support on this device. */
package com.opos.mobae.dp.api;

public class DpManager {
    private static final DpManager INSTANCE = new DpManager();

    public static DpManager getInstance() { return INSTANCE; }

    public String getClientTokenSupportInfo() { return ""; }
}
