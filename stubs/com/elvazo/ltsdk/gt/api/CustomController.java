// Stand-in for the AdGain network SDK (gt.api): the host's privacy controller; the SDK reads the location from it.
package com.elvazo.ltsdk.gt.api;

import android.location.Location;

public class CustomController {
    public Location getLocation() {
        return null;
    }
}
