package com.elvazo.ltsdk.bidding;

import com.elvazo.ltsdk.core.load.slot.LTBaseAd;

import java.util.List;

/**
 * The bidding among the ads of one load: the highest price wins (the earlier answer on a tie), the winner hears
 * the second price, every other ad hears that it lost to the winning price.
 */
public final class BiddingManager {

    public static final String LOSS_LOWER_PRICE = "lower price";

    private static final BiddingManager INSTANCE = new BiddingManager();

    public static BiddingManager getInstance() {
        return INSTANCE;
    }

    public LTBaseAd selectWinner(List<LTBaseAd> ads) {
        LTBaseAd winner = ads.get(0);
        for (LTBaseAd ad : ads) {
            if (ad.getEcpm() > winner.getEcpm()) {
                winner = ad;
            }
        }
        double second = 0;
        for (LTBaseAd ad : ads) {
            if (ad != winner) {
                second = Math.max(second, ad.getEcpm());
            }
        }
        for (LTBaseAd ad : ads) {
            if (ad != winner) {
                ad.reportBiddingLoss(winner.getEcpm(), LOSS_LOWER_PRICE);
            }
        }
        winner.reportBiddingSuccess(winner.getEcpm(), second);
        winner.requestBiddingSuccess();
        return winner;
    }
}
