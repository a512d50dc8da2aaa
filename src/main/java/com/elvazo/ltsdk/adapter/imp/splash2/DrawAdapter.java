/*
 * Connects a draw slot to the shared draw adapter base, uses client-side bidding, and supports two
 * rendering paths chosen by the loaded Result's render type. loadAd builds a request that load
 * runs with a DrawLoadCallback, which saves the Result and calls createBinder. For express results
 * only expressBinder is built; otherwise nativeBinder and dataBinder are built. Showing,
 * destroying and the destroyed flag then follow the same express-or-native split.
 */
package com.elvazo.ltsdk.adapter.imp.splash2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.core.bean.TestRequest;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.bean.response.Result;
import com.elvazo.ltsdk.core.binder.DrawCustomBinder;
import com.elvazo.ltsdk.core.binder.DrawExpressBinder;
import com.elvazo.ltsdk.core.binder.DrawNativeBinder;
import com.elvazo.ltsdk.core.device.TestRequestBuilder;
import com.elvazo.ltsdk.core.http.reqeust.AdRequestTask;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;

import java.util.List;

public final class DrawAdapter extends DrawAdapterBase {
    /**
     * Set by setExpressViewHolder. When it is non-null on a non-express ad, showing goes through
     * nativeBinder with this holder instead of through dataBinder.
     */
    public DrawAdCustomHolder expressViewHolder;
    public DrawCustomBinder dataBinder;
    public DrawExpressBinder expressBinder;
    public DrawNativeBinder nativeBinder;
    public final DrawDataSource dataSource;
    /**
     * The last response handed over by DrawLoadCallback. isExpress, isReady and every
     * DrawDataSource getter read this field.
     */
    public Result result;

    public DrawAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatListBean) {
        super(context, slot, configModel, concatListBean);
        dataSource = new DrawDataSource(this);
    }

    @Override
    public boolean isClientBidding() {
        return true;
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        new TestRequestBuilder(slot, configModel).build(this::load);
    }

    @Override
    public void showAdOnMainThread(ViewGroup container) {
        if (isExpress()) {
            if (expressBinder == null) {
                callShowFail(0, "express binder = null");
                return;
            }
            expressBinder.showAd(container);
        } else {
            // With a holder attached, the holder is copied onto the native binder just before
            // showing, so the most recent setExpressViewHolder call is the one that is used.
            if (expressViewHolder != null) {
                if (nativeBinder == null) {
                    callShowFail(0, "native binder = null");
                    return;
                }
                nativeBinder.customHolder = expressViewHolder;
                nativeBinder.showAd(container);
            } else {
                // Without a holder, the custom binder renders using the views stored earlier by
                // bindViewForInteraction.
                if (dataBinder == null) {
                    callShowFail(0, "data binder = null");
                    return;
                }
                dataBinder.showAd(container);
            }
        }
    }

    @Override
    public void destroy() {
        // Only the binder that matches the current render type is destroyed.
        if (isExpress()) {
            if (expressBinder != null) {
                expressBinder.destroy();
            }
        } else {
            if (nativeBinder != null) {
                nativeBinder.destroy();
            }
        }
    }

    @Override
    public boolean isDestroy() {
        if (isExpress()) {
            if (expressBinder != null) {
                return expressBinder.destroyed;
            }
        } else {
            if (nativeBinder != null) {
                return nativeBinder.destroyed;
            }
        }
        return false;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public boolean isReady() {
        return result != null && result.getBid() != null;
    }

    @Override
    public void bindViewForInteraction(Context context, View view, List viewList, View extraView) {
        // The interaction views are stored on dataBinder before showAd is called, so the custom
        // path has them when it renders. A root view that is not a ViewGroup is recorded but not
        // shown.
        dataBinder.context = context;
        dataBinder.rootView = view;
        dataBinder.clickViews = viewList;
        dataBinder.extraView = extraView;
        if (view instanceof ViewGroup) {
            showAd((ViewGroup) view);
        }
    }

    @Override
    public DrawAdDataSource getDrawAdDataSource() {
        // Express ads render from a template, so no data source is offered and callers get null.
        if (isExpress()) {
            return null;
        }
        return dataSource;
    }

    @Override
    public void setExpressViewHolder(DrawAdCustomHolder viewHolder) {
        expressViewHolder = viewHolder;
    }

    // Render type 2 marks an express (template-rendered) ad.
    @Override
    public boolean isExpress() {
        // A missing Result or site block counts as non-express, so before a load every check takes
        // the native branch.
        return result != null && result.getSite() != null && result.getSite().getRenderType() == 2;
    }

    @Override
    public void setBidToken(String token) {

    }

    @Override
    public void reportBiddingSuccess(double highestPrice, double secondPrice) {

    }

    @Override
    public void reportBiddingLoss(double winningPrice, String lossReason) {

    }

    public final void load(TestRequest request) {
        new AdRequestTask(request, new DrawLoadCallback(this)).run();
    }

    /**
     * Called by DrawLoadCallback after adapter.result has been set. It decides the branch from
     * that field, so the result argument and adapter.result must be the same response.
     */
    public static void createBinder(DrawAdapter adapter, Result result) {
        if (adapter.isExpress()) {
            adapter.expressBinder = new DrawExpressBinder(adapter.slot, adapter.configModel, result, new DrawCustomEventListener(adapter));
        } else {
            adapter.nativeBinder = new DrawNativeBinder(adapter.slot, adapter.configModel, result, new DrawCustomEventListener(adapter));
            adapter.dataBinder = new DrawCustomBinder(adapter.slot, adapter.configModel, result, new DrawCustomEventListener(adapter));
        }
    }
}
