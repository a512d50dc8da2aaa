/* Stand-in for the MeiShu network SDK's ShakeResult: the measurements of one shake. */
package com.elvazo.ltsdk.art.platform.ad_adapter.splash;

public class ShakeResult {
    public long totalTurnTime;

    public void setTotalTurnTime(long totalTurnTime) {
        this.totalTurnTime = totalTurnTime;
    }
}
