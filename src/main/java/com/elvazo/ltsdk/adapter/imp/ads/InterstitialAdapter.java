/*
 * Turns one interstitial request into a load on a specific ad network: the base class picks which
 * network method to call for a slot, and each method here builds that network's adapter from the
 * context, slot, config and the chosen ConcatListBean entry. It then attaches a listener holding
 * this loader and the slot, and starts the load. Results come back only through those listeners,
 * which call onAdLoaded or onAdFailed on this object, so every network, real or unsupported, ends in
 * the same two callbacks. A new network adapter and listener are made per call, so nothing is
 * shared between loads except this loader.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elvazo.ltsdk.adapter.imp.aba.AbaInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.adgain.AdGainInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.ads.base.AbstractInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.beiye.BeiYeInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.blk.BlkInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.csj.CsjInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.ads2.SyInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.fanwei.FanWeiInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.feisuo.FeiSuoInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.gdt.GdtInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.qy.QyInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.shangtui.ShangTuiInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.taku.TakuInterstitialAdapter;
import com.elvazo.ltsdk.bidding.BiddingConfig;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * 插屏广告加载器
 */
public final class InterstitialAdapter extends AbstractInterstitialAdapter {

    /**
     * All four arguments go to AbstractInterstitialAdapter; the context field that every load
     * method passes to a network adapter is inherited, not set here.
     */
    public InterstitialAdapter(Context context, LTAdSlot adSlot, ConfigModel configModel, BiddingConfig bidder) {
        super(context, adSlot, configModel, bidder);
    }

    /**
     * No network adapter is built for this entry: the load fails at once with code 0 and "not ad",
     * through the same onAdFailed path a real network failure takes, so the caller sees an
     * ordinary failure.
     */
    @Override
    public void loadNova(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean advertisersBean) {
        onAdFailed(adSlot, 0, "not ad");
    }

    /**
     * The listener is assigned before loadAd so that whatever the network adapter reports,
     * including a result delivered during the loadAd call itself, goes through it back to this
     * loader with the slot. Every other network method below follows this same create, attach,
     * load order.
     */
    @Override
    public void loadAba(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean advertisersBean) {
        AbaInterstitialAdapter interstitialAdapter = new AbaInterstitialAdapter(context, adSlot, configModel, advertisersBean);
        interstitialAdapter.interstitialListener = new AbaInterstitialListener(this, adSlot);
        interstitialAdapter.loadAd();
    }

    /**
     * Same create, attach, load sequence, using the Gdt adapter and listener.
     */
    @Override
    public void loadGdt(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean advertisersBean) {
        GdtInterstitialAdapter interstitialAdapter = new GdtInterstitialAdapter(context, adSlot, configModel, advertisersBean);
        interstitialAdapter.interstitialListener = new GdtInterstitialListener(this, adSlot);
        interstitialAdapter.loadAd();
    }

    /**
     * Same sequence for LiteAd; the slot passed in is the one the listener reports back with.
     */
    @Override
    public void loadLiteAd(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean advertisersBean) {
        // Qualified: the splash2 class shares this loader's name.
        com.elvazo.ltsdk.adapter.imp.splash2.InterstitialAdapter interstitialAdapter = new com.elvazo.ltsdk.adapter.imp.splash2.InterstitialAdapter(context, adSlot, configModel, advertisersBean);
        interstitialAdapter.interstitialListener = new LiteAdInterstitialListener(this, adSlot);
        interstitialAdapter.loadAd();
    }

    /**
     * Same sequence, using the Csj adapter and CsjInterstitialListener.
     */
    @Override
    public void loadCsj(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean advertisersBean) {
        CsjInterstitialAdapter interstitialAdapter = new CsjInterstitialAdapter(context, adSlot, configModel, advertisersBean);
        interstitialAdapter.interstitialListener = new CsjInterstitialListener(this, adSlot);
        interstitialAdapter.loadAd();
    }

    /**
     * Same sequence for RuiShi, with its own adapter and listener.
     */
    @Override
    public void loadRuiShi(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean advertisersBean) {
        com.elvazo.ltsdk.adapter.imp.ads4.InterstitialAdapter interstitialAdapter = new com.elvazo.ltsdk.adapter.imp.ads4.InterstitialAdapter(context, adSlot, configModel, advertisersBean);
        interstitialAdapter.interstitialListener = new RuiShiInterstitialListener(this, adSlot);
        interstitialAdapter.loadAd();
    }

    /**
     * The FangGe entry is served by SyInterstitialAdapter from the ads2 package, while the result
     * still comes back through FangGeInterstitialListener.
     */
    @Override
    public void loadFangGe(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean advertisersBean) {
        SyInterstitialAdapter syInterstitialAdapter = new SyInterstitialAdapter(context, adSlot, configModel, advertisersBean);
        syInterstitialAdapter.interstitialListener = new FangGeInterstitialListener(this, adSlot);
        syInterstitialAdapter.loadAd();
    }

    /**
     * Same sequence for BeiYe, with its own adapter and listener.
     */
    @Override
    public void loadBeiYe(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean advertisersBean) {
        BeiYeInterstitialAdapter beiYeInterstitialAdapter = new BeiYeInterstitialAdapter(context, adSlot, configModel, advertisersBean);
        beiYeInterstitialAdapter.interstitialListener = new BeiYeInterstitialListener(this, adSlot);
        beiYeInterstitialAdapter.loadAd();
    }

    /**
     * Same sequence for AdGain, with its own adapter and listener.
     */
    @Override
    public void loadAdGain(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean advertisersBean) {
        AdGainInterstitialAdapter adGainAdapter = new AdGainInterstitialAdapter(context, adSlot, configModel, advertisersBean);
        adGainAdapter.interstitialListener = new AdGainInterstitialListener(this, adSlot);
        adGainAdapter.loadAd();
    }

    /**
     * The AdMeiShu entry is loaded by the InterstitialAdapter of the mixed package; it is written
     * with its full name because it shares a simple name with this class, and the short name would
     * refer to this class instead.
     */
    @Override
    public void loadAdMeiShu(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean advertisersBean) {
        com.elvazo.ltsdk.adapter.imp.mixed.InterstitialAdapter interstitialAdapter = new com.elvazo.ltsdk.adapter.imp.mixed.InterstitialAdapter(context, adSlot, configModel, advertisersBean);
        interstitialAdapter.interstitialListener = new AdMeiShuInterstitialListener(this, adSlot);
        interstitialAdapter.loadAd();
    }

    /**
     * Same sequence, pairing FanWeiInterstitialAdapter with AdFanWeiInterstitialListener.
     */
    @Override
    public void loadAdFanWei(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean advertisersBean) {
        FanWeiInterstitialAdapter fanWeiInterstitialAdapter = new FanWeiInterstitialAdapter(context, adSlot, configModel, advertisersBean);
        fanWeiInterstitialAdapter.interstitialListener = new AdFanWeiInterstitialListener(this, adSlot);
        fanWeiInterstitialAdapter.loadAd();
    }

    /**
     * Like loadNova, this entry has no adapter here and fails immediately with code 0 and "not
     * ad".
     */
    @Override
    public void loadTuiAAd(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean advertisersBean) {
        onAdFailed(adSlot, 0, "not ad");
    }

    /**
     * Same sequence for Taku, with its own adapter and listener.
     */
    @Override
    public void loadTaku(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean advertisersBean) {
        TakuInterstitialAdapter takuInterstitialAdapter = new TakuInterstitialAdapter(context, adSlot, configModel, advertisersBean);
        takuInterstitialAdapter.interstitialListener = new TakuInterstitialListener(this, adSlot);
        takuInterstitialAdapter.loadAd();
    }

    /**
     * Same sequence, pairing QyInterstitialAdapter with QingYunInterstitialListener.
     */
    @Override
    public void loadQingYun(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean advertisersBean) {
        QyInterstitialAdapter qyInterstitialAdapter = new QyInterstitialAdapter(context, adSlot, configModel, advertisersBean);
        qyInterstitialAdapter.interstitialListener = new QingYunInterstitialListener(this, adSlot);
        qyInterstitialAdapter.loadAd();
    }

    /**
     * Same sequence, using the Blk adapter and listener.
     */
    @Override
    public void loadBLK(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean advertisersBean) {
        BlkInterstitialAdapter interstitialAdapter = new BlkInterstitialAdapter(context, adSlot, configModel, advertisersBean);
        interstitialAdapter.interstitialListener = new BlkInterstitialListener(this, adSlot);
        interstitialAdapter.loadAd();
    }

    /**
     * Same sequence, using the FeiSuo adapter and listener.
     */
    @Override
    public void loadFeiSuo(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean advertisersBean) {
        FeiSuoInterstitialAdapter interstitialAdapter = new FeiSuoInterstitialAdapter(context, adSlot, configModel, advertisersBean);
        interstitialAdapter.interstitialListener = new FeiSuoInterstitialListener(this, adSlot);
        interstitialAdapter.loadAd();
    }

    /**
     * Same sequence with the ShangTui adapter and listener; the config entry parameter has a
     * different name here but plays the same role.
     */
    @Override
    public void loadShangTui(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean concatListBean) {
        ShangTuiInterstitialAdapter shangTuiInterstitialAdapter = new ShangTuiInterstitialAdapter(context, adSlot, configModel, concatListBean);
        shangTuiInterstitialAdapter.interstitialListener = new ShangTuiInterstitialListener(this, adSlot);
        shangTuiInterstitialAdapter.loadAd();
    }

}
