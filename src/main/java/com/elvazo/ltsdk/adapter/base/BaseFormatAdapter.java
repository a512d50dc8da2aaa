package com.elvazo.ltsdk.adapter.base;

import android.content.Context;

import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.http.ErrorCode;
import com.elvazo.ltsdk.core.load.slot.LTAdEventListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.utils.AsyncExecutor;
import com.elvazo.ltsdk.utils.Logger;

/**
 * What the draw, banner, interstitial and reward video bases share, in the way BaseSplashAdapter does it for
 * splash: loadAd opens the bid request; the adapter reports its network's answer through callLoadSuccess or
 * callLoadFail, which reach the loader's relay; display events go to the host's event listener on the main
 * thread; showAd renders through showAdOnMainThread into a container (C: a ViewGroup or an Activity).
 */
public abstract class BaseFormatAdapter<L extends LTAdEventListener, C> extends BaseAdapter {

    public final Context context;
    public final LTAdSlot slot;
    public final ConfigModel configModel;
    public final Config.MediaSiteBean.ConcatListBean concatBean;
    public BiddingAdRequest bidRequest;
    public String bidToken;
    public L eventListener;
    public boolean closed = false;

    public BaseFormatAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatBean) {
        this.context = context;
        this.slot = slot;
        this.configModel = configModel;
        this.concatBean = concatBean;
    }

    /** Hands the loaded adapter to the loader's relay. */
    protected abstract void deliverLoaded();

    /** Hands a load failure to the loader's relay. */
    protected abstract void deliverFail(int code, String message);

    public abstract void showAdOnMainThread(C container);

    @Override
    public void loadAd() {
        if (bidRequest == null) {
            bidRequest = new BiddingAdRequest(slot, configModel, concatBean);
        }
        bidRequest.recordBid(0);
        Logger.log("-----> request [ %s ] [ %s ] start", slot.getBuilder().getTag(), slot.getBuilder().getMediaNetworkAdId());
        bidRequest.request();
    }

    /** The network loaded an ad at price (0 when it bids none; below 0 means no ad). */
    public final void callLoadSuccess(double price, String token) {
        bidToken = token;
        if (bidRequest != null) {
            boolean isNoAd = bidRequest.recordBid(price);
            bidRequest.finishBidding();
            if (isNoAd) {
                AsyncExecutor.execute(() -> deliverFail(ErrorCode.NO_AD.getCode(), ErrorCode.NO_AD.getMessage()));
                return;
            }
        }
        AsyncExecutor.execute(this::deliverLoaded);
    }

    public final void callLoadFail(int code, String message) {
        AsyncExecutor.execute(() -> deliverFail(code, message));
        if (bidRequest != null) {
            bidRequest.onLoadFail(code, message);
        }
    }

    public final void setLTAdEventListener(L listener) {
        eventListener = listener;
    }

    public final void showAd(C container) {
        AsyncExecutor.execute(() -> {
            try {
                showAdOnMainThread(container);
            } catch (Exception e) {
                callShowFail(0, "render fail:" + e.getMessage());
                callAdClose();
            }
        });
    }

    public final void callShowFail(int code, String message) {
        AsyncExecutor.execute(() -> {
            if (eventListener != null) eventListener.onAdRenderFail(code, message);
        });
    }

    /** The ad is on screen: the bid request learns of it, then the host. */
    public final void callAdShow() {
        if (bidRequest != null) {
            bidRequest.onShow();
        }
        AsyncExecutor.execute(() -> {
            if (eventListener != null) eventListener.onAdShow();
        });
    }

    public final void callAdClick() {
        AsyncExecutor.execute(() -> {
            if (eventListener != null) eventListener.onAdClicked();
        });
    }

    /** The first close reaches the host; later ones are dropped. */
    public final void callAdClose() {
        AsyncExecutor.execute(() -> {
            if (eventListener != null && !closed) {
                closed = true;
                eventListener.onClosed();
            }
        });
    }

    @Override
    public final double getEcpm() {
        if (bidRequest == null) {
            return 0;
        }
        double ecpm = bidRequest.getEcpm();
        return ecpm == -1 ? bidRequest.bidPrice : ecpm;
    }

    @Override
    public final double getBidPrice() {
        return bidRequest != null ? bidRequest.bidPrice : 0;
    }

    @Override
    public final double getMaxPrice() {
        return bidRequest != null ? Math.max(bidRequest.bidPrice, bidRequest.getEcpm()) : 0;
    }

    @Override
    public final void requestBiddingSuccess() {
        if (bidRequest != null) {
            bidRequest.onBiddingSuccess(bidToken);
        }
    }
}
