// Stand-in for the AdGain network SDK (gt.api): one tracking event.
package com.elvazo.ltsdk.gt.api.base.models.point;

public class PointAd {
    public final String event;
    public String final_url;

    public PointAd(String event) {
        this.event = event;
    }

    public void setFinal_url(String finalUrl) {
        this.final_url = finalUrl;
    }
}
