package com.elvazo.ltsdk.core.bean.bodys.reward;

/**
 * The reward check of a reward video that played to its end: which placement and bid granted it, and when.
 */
public class RewardVerifyBody {

    public String mediaSiteId;
    public String adId;
    public String upSiteId;
    public long time;
}
