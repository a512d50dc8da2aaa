// Stand-in for the AdGain network SDK (gt.api): the request an ad unit was loaded with.
package com.elvazo.ltsdk.gt.api.base.common;

import com.elvazo.ltsdk.gt.api.AdRequest;

public class LoadAdRequest {
    public AdRequest adRequest;
    public boolean disableShake;

    public LoadAdRequest(AdRequest adRequest) {
        this.adRequest = adRequest;
    }
}
