package com.elvazo.ltadsdk.api.ad;

import com.elvazo.ltadsdk.api.AdBidLossInfo;
import com.elvazo.ltadsdk.api.AdBidWinInfo;

import java.util.Map;

/** An ad that takes part in client bidding: its price, validity and the win/loss notices. */
public interface ClientBiddingAd {
    String getAdCodeId();

    int getEcpm();

    Map<String, Object> getExt();

    boolean isValid();

    boolean isCacheValid();

    boolean isReusable();

    void destroy();

    void notifyBidWin(AdBidWinInfo info);

    void notifyBidLoss(AdBidLossInfo info);
}
