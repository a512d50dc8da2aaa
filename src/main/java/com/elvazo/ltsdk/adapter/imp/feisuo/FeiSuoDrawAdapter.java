/*
 * Loads one Fission draw ad, which the SDK renders itself (an express ad), in the form of
 * FissionRewardVideoAdapter: the same checks before the load, the first returned ad is kept and
 * reported with its eCPM, and show renders it into the container. It offers no self-render data.
 */
package com.elvazo.ltsdk.adapter.imp.feisuo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.fs.api.FissionSdk;
import com.elvazo.ltsdk.core.fs.api.FissionSlot;
import com.elvazo.ltsdk.core.fs.api.interfaces.IFission;
import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionDraw;
import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionLoadManager;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;

import java.util.List;

/**
 * Holds one Fission draw ad in drawAd. loadAd fills it only after the ad id and SDK start checks
 * pass, showAdOnMainThread renders it into the container, and the self-render hooks answer with
 * null, nothing or a show failure.
 */
public final class FeiSuoDrawAdapter extends DrawAdapterBase {
    /**
     * The first element of a successful load list, or null before loading, after a failure and
     * after destroy.
     */
    public IFissionDraw drawAd;

    public FeiSuoDrawAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatBean) {
        super(context, slot, configModel, concatBean);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // Only a null network ad id is caught here, and it fails the load with code 0 before the
        // SDK is touched.
        if (this.slot.getBuilder().getMediaNetworkAdId() == null) {
            callLoadFail(0, "slot.build.mediaId = null");
        } else if (FissionSdk.isInitSuccess()) {
            // A count of 1 asks for one ad, and only the first element of the reply is used.
            FissionSlot.Builder builder = new FissionSlot.Builder().setContext(this.context).setSlotId(this.slot.getBuilder().getMediaNetworkAdId()).setCount(1);
            FissionSdk.getLoadManager().loadDraw(builder.build(), new IFissionLoadManager.LoadListener() {
                @Override
                public void onLoad(List list) {
                    // A null or empty list counts as a failed load with code 0, even though the
                    // request itself succeeded.
                    if (list == null || list.isEmpty()) {
                        callLoadFail(0, "广告请求成功但无返回");
                        return;
                    }
                    // The raw list is cast, so its first element must be an IFissionDraw, or this
                    // line throws a ClassCastException.
                    drawAd = (IFissionDraw) list.get(0);
                    // The price reported for bidding is the ad's own eCPM.
                    callLoadSuccess(drawAd.getECpm(), "");
                }

                @Override
                public void onError(int code, String message) {
                    // The SDK's error code and message are passed on as they are.
                    callLoadFail(code, message);
                }
            });
        } else {
            callLoadFail(0, "not init success");
        }
    }

    @Override
    public void showAdOnMainThread(ViewGroup container) {
        // A null ad or a null container gives a show failure with code 0, and no listener is
        // attached.
        if (this.drawAd == null || container == null) {
            callShowFail(0, "广告对象为空或容器为空");
            return;
        }
        // The listener is set before showDraw so that the show, click and close events of this
        // rendering reach the adapter.
        this.drawAd.setInteractionListener(new IFission.InteractionListener() {
            @Override
            public void onShow() {
                callAdShow();
            }

            @Override
            public void onClick() {
                callAdClick();
            }

            @Override
            public void onClose() {
                callAdClose();
            }
        });
        this.drawAd.showDraw(container);
    }

    @Override
    public boolean isExpress() {
        // Always true, so callers show the ad through showAdOnMainThread rather than a custom
        // layout.
        return true;
    }

    @Override
    public DrawAdDataSource getDrawAdDataSource() {
        // There is no material for self-rendering, so the data source is always null.
        return null;
    }

    @Override
    public void setExpressViewHolder(DrawAdCustomHolder holder) {
    }

    @Override
    public void bindViewForInteraction(Context context, View rootView, List<View> clickViews, View closeView) {
        // Any self-render bind is answered with a show failure with code 0.
        callShowFail(0, "express ad, no self render");
    }

    @Override
    public boolean isReady() {
        // Unlike the FanWei adapters, readiness is only the presence of the ad; the SDK is not
        // asked whether it is still valid.
        return this.drawAd != null;
    }

    @Override
    public boolean isDestroy() {
        return this.drawAd == null;
    }

    @Override
    public void destroy() {
        if (this.drawAd != null) {
            this.drawAd.destroy();
        }
        // Reset even when the field is already null, so a second destroy does nothing.
        this.drawAd = null;
    }

    @Override
    public boolean isClientBidding() {
        // Bidding relies on the eCPM reported at load. The token and the win and loss reports
        // below are accepted and ignored.
        return true;
    }

    @Override
    public void setBidToken(String token) {
    }

    @Override
    public void reportBiddingSuccess(double winnerPrice, double secondPrice) {
    }

    @Override
    public void reportBiddingLoss(double winnerPrice, String reason) {
    }
}
