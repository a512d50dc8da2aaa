/* Stand-in for the BeiYe network SDK's privacy controller: the host supplies no location. */
package com.elvazo.ltsdk.core.by.core.config;

import android.location.Location;

public class LTAdPrivacyController {
    public Location getMLocation() { return null; }
}
