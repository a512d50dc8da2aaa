// Stand-in for the ShangTui network SDK (core.kat): what a verified reward carries.
package com.elvazo.ltsdk.core.kat.mob.ad.listener;

public class RewardInfo {
    public final String sposId;

    public RewardInfo(String sposId) {
        this.sposId = sposId;
    }
}
