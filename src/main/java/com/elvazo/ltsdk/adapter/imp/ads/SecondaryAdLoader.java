/*
 * Loads splash ads for one slot, with one method per ad channel described by a ConcatListBean.
 * Each method builds that channel's splash adapter from the superclass context, the slot, the
 * config model and the item. It then attaches a callback object made from this loader and the
 * slot, and calls load(), so the outcome reaches this loader through that callback. loadTuiAAd and
 * loadNova build no adapter and report failure at once through the inherited onAdFailed.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elvazo.ltsdk.adapter.imp.ads.base.AbstractInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.blk.BlkSplashAdapter;
import com.elvazo.ltsdk.adapter.imp.ads2.BiddingSplashAdapter;
import com.elvazo.ltsdk.adapter.imp.gt.GtSplashAdapter;
import com.elvazo.ltsdk.adapter.imp.gdt.GdtSplashAdapter;
import com.elvazo.ltsdk.adapter.imp.splash2.SplashAd2;
import com.elvazo.ltsdk.adapter.imp.qy.QySplashAdapter;
import com.elvazo.ltsdk.adapter.imp.ad.SplashAdAdapter;
import com.elvazo.ltsdk.adapter.imp.taku.TakuSplashAdapter;
import com.elvazo.ltsdk.bidding.BiddingConfig;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * Takes the same constructor arguments as PrimaryAdLoader and passes all of them, including the
 * BiddingConfig, straight to the superclass.
 */
public final class SecondaryAdLoader extends AbstractInterstitialAdapter {
    public SecondaryAdLoader(Context context, LTAdSlot lTAdSlot, ConfigModel configModel, BiddingConfig biddingConfig) {
        super(context, lTAdSlot, configModel, biddingConfig);
    }

    @Override
    public void loadAdMeiShu(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {

        // The fully qualified name is needed because several channel packages each declare a class
        // named SplashAdapter.
        com.elvazo.ltsdk.adapter.imp.mixed.SplashAdapter splashAd = new com.elvazo.ltsdk.adapter.imp.mixed.SplashAdapter(context, slot, configModel, item);
        // The callback is attached before load() starts the request, so any result the adapter
        // reports through that field already has a receiver.
        splashAd.callback = new EventStorage(this, slot);
        splashAd.load();
    }


    @Override
    public void loadAdFanWei(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        com.elvazo.ltsdk.adapter.imp.splash.SplashAdapter splashAd = new com.elvazo.ltsdk.adapter.imp.splash.SplashAdapter(context, slot, configModel, item);
        splashAd.callback = new FanWeiAdCallback(this, slot);
        splashAd.load();
    }

    @Override
    public void loadAdGain(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {

        // Uses the same build, attach and load order as the other channels, with GainAdCallback as
        // the receiver.
        GtSplashAdapter splashAdapter = new GtSplashAdapter(context, slot, configModel, item);
        splashAdapter.callback = new GainAdCallback(this, slot);
        splashAdapter.load();
    }


    @Override
    public void loadCsj(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        // A new adapter is created on every call, so repeated loads of the same item never share
        // one adapter's request or bid state.
        com.elvazo.ltsdk.adapter.imp.csj.CsjSplashAdapter splashAdapter = new com.elvazo.ltsdk.adapter.imp.csj.CsjSplashAdapter(context, slot, configModel, item);
        splashAdapter.callback = new AdEventReporter(this, slot);
        splashAdapter.load();
    }


    @Override
    public void loadAba(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        com.elvazo.ltsdk.adapter.imp.ads3.SplashAdapter splashAd = new com.elvazo.ltsdk.adapter.imp.ads3.SplashAdapter(context, slot, configModel, item);
        splashAd.callback = new AbaAdCallback(this, slot);
        splashAd.load();
    }


    @Override
    public void loadTaku(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        // The flow matches the other channels: build, attach TakuAdCallback carrying this loader
        // and the slot, then load().
        TakuSplashAdapter splashAd = new TakuSplashAdapter(context, slot, configModel, item);
        splashAd.callback = new TakuAdCallback(this, slot);
        splashAd.load();
    }

    @Override
    public void loadQingYun(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        // The slot given to the adapter and the slot given to the callback are the same object, so
        // the result is reported for the slot that was requested.
        QySplashAdapter splashAdapter = new QySplashAdapter(context, slot, configModel, item);
        splashAdapter.callback = new QingYunAdCallback(this, slot);
        splashAdapter.load();
    }

    @Override
    public void loadTuiAAd(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        // Reports failure with code 0 and message "not ad" immediately; no adapter is created and
        // no request is sent.
        onAdFailed(slot, 0, "not ad");
    }

    @Override
    public void loadLiteAd(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        // SplashAd2 follows the same contract as the other splash adapters here: a callback field
        // set before load().
        SplashAd2 ad2 = new SplashAd2(context, slot, configModel, item);
        ad2.callback = new LiteAdCallback(this, slot);
        ad2.load();
    }

    @Override
    public void loadGdt(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        GdtSplashAdapter splashAdapter = new GdtSplashAdapter(context, slot, configModel, item);
        // Only the adapter class and the callback class differ from the other channel methods; the
        // arguments are passed through unchanged.
        splashAdapter.callback = new GdtAdCallback(this, slot);
        splashAdapter.load();
    }

    @Override
    public void loadShangTui(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        // The callback class AdEventParams is built from this loader and the slot, like every
        // other receiver in this class.
        SplashAdAdapter splashAdAdapter = new SplashAdAdapter(context, slot, configModel, item);
        splashAdAdapter.callback = new AdEventParams(this, slot);
        splashAdAdapter.load();
    }

    @Override
    public void loadNova(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        // Same immediate failure as loadTuiAAd: code 0, message "not ad", and nothing is loaded.
        onAdFailed(slot, 0, "not ad");
    }

    @Override
    public void loadFeiSuo(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        // Another class named SplashAdapter, so it is qualified by its fission package.
        com.elvazo.ltsdk.adapter.imp.fission.SplashAdapter splashAdapter = new com.elvazo.ltsdk.adapter.imp.fission.SplashAdapter(context, slot, configModel, item);
        splashAdapter.callback = new FeiSuoAdCallback(this, slot);
        splashAdapter.load();
    }

    @Override
    public void loadFangGe(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {
        // The adapter gets the full config model and item, so any bidding settings it uses come
        // from them and not from this loader.
        BiddingSplashAdapter splashAdapter = new BiddingSplashAdapter(context, slot, configModel, item);
        splashAdapter.callback = new FangGeAdCallback(this, slot);
        splashAdapter.load();
    }


    @Override
    public void loadBLK(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {

        BlkSplashAdapter splashAdapter = new BlkSplashAdapter(context, slot, configModel, item);
        // The adapter and callback are local variables; after load() returns, this loader keeps no
        // reference to them.
        splashAdapter.callback = new BlkAdCallback(this, slot);
        splashAdapter.load();
    }

    @Override
    public void loadRuiShi(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {

        // Qualified by the ads4 package because its class also shares the name SplashAdapter.
        com.elvazo.ltsdk.adapter.imp.ads4.SplashAdapter splashAdapter = new com.elvazo.ltsdk.adapter.imp.ads4.SplashAdapter(context, slot, configModel, item);
        splashAdapter.callback = new RuiShiAdCallback(this, slot);
        splashAdapter.load();
    }

    @Override
    public void loadBeiYe(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean item) {

        // Qualified by the splash3 package; the result comes back through EventReporterOwner
        // holding this loader and the slot.
        com.elvazo.ltsdk.adapter.imp.splash3.SplashAdapter splashAdapter = new com.elvazo.ltsdk.adapter.imp.splash3.SplashAdapter(context, slot, configModel, item);
        splashAdapter.callback = new EventReporterOwner(this, slot);
        splashAdapter.load();

    }

}
