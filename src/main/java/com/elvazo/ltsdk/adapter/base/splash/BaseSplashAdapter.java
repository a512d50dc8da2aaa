/*
 * Holds the state shared by splash adapters and turns their lifecycle into listener calls. load()
 * creates a BiddingAdRequest on first use, sends it, and starts the subclass's network load (loadAd). onBidResult records the price and reports
 * either success or no-ad to callback, while onLoadFail reports failure to callback and the
 * request. showAd later renders through the subclass's showAdOnMainThread. Load outcomes go to
 * callback and display events go to eventListener, each handed to AsyncExecutor.execute. Price
 * queries read bidRequest and return 0 while it does not exist.
 */
package com.elvazo.ltsdk.adapter.base.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.BaseAdapter;
import com.elvazo.ltsdk.adapter.base.BiddingAdRequest;
import com.elvazo.ltsdk.cache.log.AppLog;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.http.ErrorCode;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.splash.LTAdSplashEventListener;
import com.elvazo.ltsdk.core.load.splash.LTSplashAd;
import com.elvazo.ltsdk.utils.AsyncExecutor;
import com.elvazo.ltsdk.utils.Logger;

/**
 * 封装开屏广告通用的方法
 */
public abstract class BaseSplashAdapter extends BaseAdapter implements LTSplashAd {

    /**
     * Channel entry this adapter serves; it is passed to the BiddingAdRequest, and its channel
     * code goes into the render log.
     */
    public final Config.MediaSiteBean.ConcatListBean concatBean;
    /**
     * Created lazily by load() and reused by later loads; every price and bidding method checks it
     * for null and then returns 0 or does nothing.
     */
    public BiddingAdRequest bidRequest;
    /**
     * Set when the first close notification is delivered, so eventListener.onClosed runs at most
     * once per adapter; nothing here resets it.
     */
    public boolean closed = false;
    public final LTAdSlot slot;
    public final Context context;
    public final ConfigModel configModel;
    /**
     * Receives load outcomes through onSuccess and onFail; it is assigned from outside after
     * construction, and while it is null notifyLoadSuccess and notifyLoadFail deliver nothing.
     */
    public SplashAdListener callback;
    /**
     * Receives display events; it is set through setLTAdEventListener, and events fired while it
     * is null are dropped.
     */
    public LTAdSplashEventListener eventListener;
    /**
     * Token from the most recent onBidResult, passed to the bid request when requestBiddingSuccess
     * is called.
     */
    public String bidToken;

    public BaseSplashAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatBean) {
        this.context = context;
        this.slot = slot;
        this.configModel = configModel;
        this.concatBean = concatBean;
    }

    //请求广告数据
    public void load() {
        // Keeping an existing request means repeated load() calls on one adapter share its
        // recorded bid state.
        if (bidRequest == null) {
            bidRequest = new BiddingAdRequest(slot, configModel, concatBean);
        }
        // A bid of 0 is recorded before the request is sent; onBidResult later records the real
        // price on the same request.
        bidRequest.recordBid(0);
        Logger.log("-----> request [ %s ] [ %s ] start", slot.getBuilder().getTag(), slot.getBuilder().getMediaNetworkAdId());
        //请求广告
        bidRequest.request();
        loadAd();

    }


    //渲染广告，出现异常时通知渲染失败并关闭
    public final void renderAd(ViewGroup container) {
        // Any exception thrown by the subclass renderer becomes a render failure with code 0
        // followed by a close event, so the host gets both signals instead of an ad that never
        // appears.
        try {
            AppLog.log("_item source CODE-%s%s-%s", concatBean.getChannel().getCode(), slot.getBuilder().getMediaNetworkAdId(), System.currentTimeMillis());
            showAdOnMainThread(container);

        } catch (Exception e) {
            notifyRenderFail(0, "render fail:" + e.getMessage());
            this.notifyClosed();
        }
    }

    //设置竞价状态回调并开始竞价
    public final void startBidding() {
        if (bidRequest != null) {
            // When the listener reports true it returns without action; when it reports false it
            // posts a click event through notifyClick.
            bidRequest.stateListener = isShow -> {

                if (isShow) {

                    return;
                }
                notifyClick();

            };
            // Runs only after load() has created the request; before that the method does nothing.
            bidRequest.startBidding();
        }
    }

    //通知广告渲染失败
    public final void notifyRenderFail(int code, String message) {
        // The listener is read inside the task, so whichever listener is set when the task runs is
        // the one called.
        AsyncExecutor.execute(() -> {
            if (eventListener != null) eventListener.onAdRenderFail(code, message);
        });
    }

    @Override
    public final double getEcpm() {
        // Example: if getEcpm() returns -1 the bid price, say 2.5, is returned instead; a returned
        // 4.0 is used as is; with no request the result is 0.
        if (bidRequest != null) {
            double ecpm = bidRequest.getEcpm();
            if (ecpm == -1) {
                return bidRequest.bidPrice;
            } else {
                return ecpm;
            }
        } else {
            return 0;
        }
    }

    @Override
    public final void setLTAdEventListener(LTAdSplashEventListener listener) {
        eventListener = listener;
    }

    @Override
    public final double getBidPrice() {
        return bidRequest != null ? bidRequest.bidPrice : 0;
    }

    @Override
    public final void requestBiddingSuccess() {
        // Uses the token stored by onBidResult; called before any bid result, it passes null.
        if (bidRequest != null) {
            bidRequest.onBiddingSuccess(bidToken);
        }
    }

    public abstract void showAdOnMainThread(ViewGroup container);

    //加载失败时调用
    public final void onLoadFail(int code, String msg) {

        // The load listener is notified first, then the bid request records the failure; with no
        // request only the listener hears of it.
        notifyLoadFail(code, msg);

        if (bidRequest != null) {
            bidRequest.onLoadFail(code, msg);
        }

    }


    //取两个价格中较高的一个
    @Override
    public final double getMaxPrice() {
        // Example: bidPrice 3.0 and getEcpm() 5.0 give 5.0; getEcpm() returning -1 gives 3.0.
        if (this.bidRequest != null) {
            double tempBid = bidRequest.bidPrice;
            BiddingAdRequest request = this.bidRequest;
            double eCPM = request.getEcpm();
            return Math.max(tempBid, eCPM);
        } else {
            return 0;
        }
    }

    //竞价结果回调
    public final void onBidResult(double price, String tokenId) {

        // Stored even when the bid turns out to be no-ad, so requestBiddingSuccess always sees the
        // latest token.
        bidToken = tokenId;

        if (this.bidRequest != null) {
            //记录广告源投放竞价结果
            boolean isNoAd = this.bidRequest.recordBid(price);
            bidRequest.finishBidding();
            if (isNoAd) {
                notifyLoadFail(ErrorCode.NO_AD.getCode(), ErrorCode.NO_AD.getMessage());
                return;
            }
        }

        //广告加载准备成功
        notifyLoadSuccess();
    }

    //广告加载成功 回调此方法
    public final void notifyLoadSuccess() {
        AsyncExecutor.execute(() -> {
            if (callback != null) callback.onSuccess(this);
        });

    }


    //广告加载失败 回调此方法
    public final void notifyLoadFail(int code, String message) {
        AsyncExecutor.execute(() -> {
            if (callback != null) callback.onFail(code, message);

        });
    }


    //通知广告展现
    public final void notifyShow() {

        AsyncExecutor.execute(() -> {
            if (eventListener != null) {
                eventListener.onAdShow();
            }
        });

    }


    //通知广告点击
    public final void notifyClick() {

        AsyncExecutor.execute(() -> {
            if (eventListener != null) {
                eventListener.onAdClicked();
            }
        });

    }


    //通知广告跳过
    public final void notifySkip() {

        AsyncExecutor.execute(() -> {
            if (eventListener != null) {
                eventListener.onAdSkip();
            }
        });

    }


    //通知广告關閉
    public final void notifyClosed() {

        AsyncExecutor.execute(() -> {
            // The check and the set both run inside the queued task, so close events from a render
            // failure and from the subclass collapse into one onClosed.
            if (eventListener != null && !closed) {
                closed = true;
                eventListener.onClosed();
            }
        });

    }

    //广告展示成功
    public final void completeAd() {
        // The bid request learns of the show before the show event is posted.
        if (bidRequest != null) {
            bidRequest.onShow();
        }
        notifyShow();
    }

    @Override
    public final void showAd(ViewGroup container) {
        // Rendering is handed to AsyncExecutor; renderAd then calls the subclass's
        // showAdOnMainThread and catches its exceptions.
        AsyncExecutor.execute(() -> {
            renderAd(container);
        });
    }
}
