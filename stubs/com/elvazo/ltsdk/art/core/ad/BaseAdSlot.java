/*
 * Stand-in for the MeiShu network SDK's BaseAdSlot: the data of one own ("LT") ad, built by the stand-in
 * source table from the request (texts, creative, click action type and the shake settings).
 */
package com.elvazo.ltsdk.art.core.ad;

import com.elvazo.ltsdk.art.core.domain.SdkAdInfo;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.ShakeResult;

public class BaseAdSlot extends AdSlot {
    public String title;
    public String desc;
    public String iconUrl;
    public String cid;
    public String posId;
    public String[] imageUrls = new String[0];
    public int adPatternType = 1;
    public int actType = 1;
    public int cbc;
    public int ecpm;
    public int shakeIndex;
    public int powerIndex2;
    public int powerDelay;
    public int powerCount;
    public long loadedTime;
    public String dclk;
    private int clkActType = -1;
    private int clkPower = -1;
    private boolean dynamic;
    private ShakeResult shakeResult;

    /** Fills the own ad from its source and the request: texts, creative, price and load time. */
    public BaseAdSlot fill(SdkAdInfo info, LtAdSlot slot) {
        posId = slot.getPid();
        cid = info.getReq_id();
        title = "LT " + slot.getPid();
        desc = "LT ad for " + slot.getPid();
        iconUrl = info.getImgUrl();
        imageUrls = new String[]{info.getImgUrl()};
        try {
            ecpm = Integer.parseInt(info.getEcpm());
        } catch (Exception e) {
            ecpm = 0;
        }
        loadedTime = System.currentTimeMillis();
        return this;
    }

    public int getClkActType() { return clkActType; }
    public void setClkActType(int clkActType) { this.clkActType = clkActType; }
    public int getClkPower() { return clkPower; }
    public void setClkPower(int clkPower) { this.clkPower = clkPower; }
    public String getCid() { return cid; }
    public int getAdPatternType() { return adPatternType; }
    public String[] getImageUrls() { return imageUrls; }
    public int getAct_type() { return actType; }
    public int getCbc() { return cbc; }
    public int getPower_index2() { return powerIndex2; }
    public String getPosId() { return posId; }
    public long getLoadedTime() { return loadedTime; }
    public String getDclk() { return dclk; }
    public int getPower_delay() { return powerDelay; }
    public int getPower_count() { return powerCount; }
    public int getEcpm() { return ecpm; }
    public void setDynamic(boolean dynamic) { this.dynamic = dynamic; }
    public void setShakeResult(ShakeResult shakeResult) { this.shakeResult = shakeResult; }
}
