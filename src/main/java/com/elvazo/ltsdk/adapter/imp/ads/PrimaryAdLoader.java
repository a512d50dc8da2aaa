/*
 * Loads draw ads for one slot, with one method per ad channel described by a ConcatListBean. Each
 * method builds that channel's draw adapter from the superclass context, the slot, the config
 * model and the item. It attaches a DrawAdListener built from this loader and the slot, and starts
 * the request with loadAd() rather than load(). Results come back to onAdLoaded and onAdFailed, as
 * SlotDrawListenerA to D show. loadTuiAAd and loadNova build no adapter and fail at once.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elvazo.ltsdk.adapter.imp.ads.base.AbstractInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.ads3.DrawFeedAdapter;
import com.elvazo.ltsdk.adapter.imp.blk.BlkDrawAdapter;
import com.elvazo.ltsdk.adapter.imp.csj.CsjDrawAdapter;
import com.elvazo.ltsdk.adapter.imp.ads2.BiddingDrawAdapter;
import com.elvazo.ltsdk.adapter.imp.fanwei.FanWeiDrawAdapter;
import com.elvazo.ltsdk.adapter.imp.feisuo.FeiSuoDrawAdapter;
import com.elvazo.ltsdk.adapter.imp.gdt.GdtDrawAdapter;
import com.elvazo.ltsdk.adapter.imp.splash2.DrawAdapter;
import com.elvazo.ltsdk.adapter.imp.mixed.DrawAd2;
import com.elvazo.ltsdk.adapter.imp.qy.QyDrawNativeAdAdapter;
import com.elvazo.ltsdk.adapter.imp.ad.DrawAdAdapter;
import com.elvazo.ltsdk.adapter.imp.lmb.LmbDrawAdapter;
import com.elvazo.ltsdk.bidding.BiddingConfig;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * Takes the same constructor arguments as SecondaryAdLoader and passes all of them to the
 * superclass unchanged.
 */
public final class PrimaryAdLoader extends AbstractInterstitialAdapter {
    public PrimaryAdLoader(Context context, LTAdSlot lTAdSlot, ConfigModel configModel, BiddingConfig biddingConfig) {
        super(context, lTAdSlot, configModel, biddingConfig);
    }

    @Override
    public void loadAdMeiShu(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {

        // The callback is attached before loadAd() starts the request, so any result reported
        // through that field already has a receiver.
        DrawAd2 ad2 = new DrawAd2(context, slot, configModel, item);
        ad2.callback = new DrawCallbackTen(this, slot);
        ad2.loadAd();
    }

    @Override
    public void loadBeiYe(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {

        // Qualified by the splash3 package because ads4 also declares a NativeDrawAdapter.
        com.elvazo.ltsdk.adapter.imp.splash3.NativeDrawAdapter drawAdapter = new com.elvazo.ltsdk.adapter.imp.splash3.NativeDrawAdapter(context, slot, configModel, item);
        drawAdapter.callback = new DrawCallbackFour(this, slot);
        drawAdapter.loadAd();
    }

    @Override
    public void loadAdFanWei(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        FanWeiDrawAdapter drawAd = new FanWeiDrawAdapter(context, slot, configModel, item);
        // Each channel has its own callback class, but all of them are built from (this, slot), so
        // results are reported against the requested slot.
        drawAd.callback = new FanWeiDrawCallback(this, slot);
        drawAd.loadAd();
    }

    @Override
    public void loadQingYun(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        QyDrawNativeAdAdapter drawAd2 = new QyDrawNativeAdAdapter(context, slot, configModel, item);
        // SlotDrawListenerB passes success and failure straight to onAdLoaded and onAdFailed on
        // this loader.
        drawAd2.callback = new SlotDrawListenerB(this, slot);
        drawAd2.loadAd();
    }

    @Override
    public void loadCsj(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {

        // A new adapter is created on every call, so repeated loads of the same item never share
        // one adapter's state.
        CsjDrawAdapter drawAd = new CsjDrawAdapter(context, slot, configModel, item);
        drawAd.callback = new DrawCallbackTwo(this, slot);
        drawAd.loadAd();
    }

    @Override
    public void loadAba(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        // DrawFeedAdapter comes from the ads3 package and follows the same callback-then-loadAd
        // order.
        DrawFeedAdapter drawAd2 = new DrawFeedAdapter(context, slot, configModel, item);
        drawAd2.callback = new DrawCallbackThree(this, slot);
        drawAd2.loadAd();
    }

    @Override
    public void loadTaku(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        LmbDrawAdapter drawAd2 = new LmbDrawAdapter(context, slot, configModel, item);
        // SlotDrawListenerA forwards the LmbDrawAdapter's result to this loader with code and
        // message unchanged.
        drawAd2.callback = new SlotDrawListenerA(this, slot);
        drawAd2.loadAd();
    }

    @Override
    public void loadTuiAAd(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        // Reports failure with code 0 and message "not ad" immediately; no adapter is created and
        // no request is sent.
        onAdFailed(slot, 0, "not ad");
    }

    @Override
    public void loadLiteAd(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        // DrawAdapter here is the splash2 package class, as the import shows.
        DrawAdapter drawAd2 = new DrawAdapter(context, slot, configModel, item);
        drawAd2.callback = new DrawCallbackSeven(this, slot);
        drawAd2.loadAd();
    }

    @Override
    public void loadGdt(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        GdtDrawAdapter drawAd = new GdtDrawAdapter(context, slot, configModel, item);
        // Only the adapter and callback classes differ from the other channel methods; every
        // argument is passed through unchanged.
        drawAd.callback = new DrawCallbackSix(this, slot);
        drawAd.loadAd();
    }

    @Override
    public void loadShangTui(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        DrawAdAdapter drawAd2 = new DrawAdAdapter(context, slot, configModel, item);
        // DrawAdAdapter, from the ad package, reports through DrawCallbackOne, which is built like
        // the other receivers.
        drawAd2.callback = new DrawCallbackOne(this, slot);
        drawAd2.loadAd();
    }

    @Override
    public void loadNova(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        // Same immediate failure as loadTuiAAd: code 0, message "not ad", and nothing is loaded.
        onAdFailed(slot, 0, "not ad");
    }

    @Override
    public void loadFangGe(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        BiddingDrawAdapter drawAd = new BiddingDrawAdapter(context, slot, configModel, item);
        // Any bidding settings the adapter uses come from the config model and item it is given,
        // not from this loader.
        drawAd.callback = new DrawCallbackEight(this, slot);
        drawAd.loadAd();
    }

    @Override
    public void loadFeiSuo(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        FeiSuoDrawAdapter drawAd = new FeiSuoDrawAdapter(context, slot, configModel, item);
        // SlotDrawListenerD relays the result to onAdLoaded or onAdFailed for this slot.
        drawAd.callback = new SlotDrawListenerD(this, slot);
        drawAd.loadAd();
    }

    @Override
    public void loadBLK(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {

        BlkDrawAdapter drawAd2 = new BlkDrawAdapter(context, slot, configModel, item);
        // SlotDrawListenerC relays the result; after loadAd() returns, this loader keeps no
        // reference to the adapter or the listener.
        drawAd2.callback = new SlotDrawListenerC(this, slot);
        drawAd2.loadAd();

    }

    @Override
    public void loadRuiShi(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {

        // Qualified by the ads4 package because splash3 also declares a NativeDrawAdapter.
        com.elvazo.ltsdk.adapter.imp.ads4.NativeDrawAdapter drawAd2 = new com.elvazo.ltsdk.adapter.imp.ads4.NativeDrawAdapter(context, slot, configModel, item);
        drawAd2.callback = new DrawCallbackFive(this, slot);
        drawAd2.loadAd();

    }

    @Override
    public void loadAdGain(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {

        // A third NativeDrawAdapter, from the gt package, also written with its full name.
        com.elvazo.ltsdk.adapter.imp.gt.NativeDrawAdapter drawAd = new com.elvazo.ltsdk.adapter.imp.gt.NativeDrawAdapter(context, slot, configModel, item);
        drawAd.callback = new DrawCallbackNine(this, slot);
        drawAd.loadAd();
    }
}
