package com.elvazo.ltsdk.adapter.base;

import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.utils.Logger;

/**
 * The bid state of one adapter's load: the price the entry is given (bidPrice), the price the network bid
 * (ecpm, -1 while it has bid none), and the steps of the request, the bidding and the show.
 */
public final class BiddingAdRequest {

    /** Hears whether the ad was shown (true) once the bidding is over. */
    public interface StateListener {
        void onState(boolean isShow);
    }

    public final LTAdSlot slot;
    public final ConfigModel configModel;
    public final Config.MediaSiteBean.ConcatListBean concatBean;
    public double bidPrice;
    public StateListener stateListener;
    private double ecpm = -1;

    public BiddingAdRequest(LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatBean) {
        this.slot = slot;
        this.configModel = configModel;
        this.concatBean = concatBean;
    }

    /**
     * Records a bid: a positive price is the network's bid, 0 leaves the entry's given price. Returns true when
     * the price says there is no ad (below 0).
     */
    public boolean recordBid(double price) {
        bidPrice = concatBean.getBidPrice();
        if (price > 0) {
            ecpm = price;
        }
        return price < 0;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void request() {
        Logger.log("bid request [ %s ] price %s", slot.getBuilder().getMediaNetworkAdId(), bidPrice);
    }

    public void startBidding() {
        Logger.log("bidding [ %s ] start", slot.getBuilder().getMediaNetworkAdId());
    }

    public void finishBidding() {
        Logger.log("bidding [ %s ] ecpm %s", slot.getBuilder().getMediaNetworkAdId(), ecpm);
    }

    public void onBiddingSuccess(String token) {
        Logger.log("bidding [ %s ] won, token %s", slot.getBuilder().getMediaNetworkAdId(), token);
    }

    public void onLoadFail(int code, String msg) {
        Logger.log("bid request [ %s ] fail %s %s", slot.getBuilder().getMediaNetworkAdId(), code, msg);
    }

    public void onShow() {
        if (stateListener != null) {
            stateListener.onState(true);
        }
    }
}
