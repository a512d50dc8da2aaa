/*
 * Loads a rewarded-video ad for one ConcatListBean entry, with one overridden loadX method per ad
 * network. Each method builds that network's reward video adapter from the inherited context plus
 * the slot, config and entry it is given. It then attaches a listener that holds this loader and
 * the same slot, and calls loadAd. Results come back through those listeners into this loader's
 * inherited onAdLoaded or onAdFailed. loadTuiAAd builds no adapter and fails immediately, so its
 * outcome is synchronous, while the other methods report whenever their adapter calls its
 * listener.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elvazo.ltsdk.adapter.imp.ads3.RewardVideoAdapter;
import com.elvazo.ltsdk.adapter.imp.ads.base.AbstractInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.beiye.BeiYeRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.imp.blk.BlkRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.imp.csj.CsjRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.imp.ads2.BiddingRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.imp.fanwei.FanWeiRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.imp.fission.FissionRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.imp.gain.GainRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.imp.gdt.GdtRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.imp.nova.NovaRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.imp.qy.QyRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.imp.taku.TakuRewardVideoAdapter;
import com.elvazo.ltsdk.bidding.BiddingConfig;
import com.elvazo.ltsdk.core.bean.response.Config.MediaSiteBean.ConcatListBean;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class ConcatListAdLoader extends AbstractInterstitialAdapter {

    /**
     * Passes everything straight to the base; the context field read by every loadX method is
     * inherited, not set here.
     */
    public ConcatListAdLoader(Context context, LTAdSlot slot, ConfigModel configModel,
                              BiddingConfig biddingCallback) {
        super(context, slot, configModel, biddingCallback);
    }

    /**
     * Aba entries use the ads3 package's RewardVideoAdapter, and RewardVideoListenerTwo carries the
     * result back here with this slot.
     */
    @Override
    public void loadAba(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel,
                        @NonNull ConcatListBean concatListBean) {
        RewardVideoAdapter rewardVideoAdapter = new RewardVideoAdapter(context, slot, configModel, concatListBean);
        // The listener is set before loadAd so it is already in place if the adapter reports its
        // result during that call.
        rewardVideoAdapter.listener = new RewardVideoListenerTwo(this, slot);
        rewardVideoAdapter.loadAd();
    }

    /**
     * FanWei entries get a fresh adapter on every call, so repeated calls for one slot start
     * separate loads, each reporting through its own listener.
     */
    @Override
    public void loadAdFanWei(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel,
                             @NonNull ConcatListBean concatListBean) {
        FanWeiRewardVideoAdapter fanWeiRewardVideoAdapter = new FanWeiRewardVideoAdapter(context, slot, configModel, concatListBean);
        fanWeiRewardVideoAdapter.listener = new FanWeiRewardVideoListener(this, slot);
        fanWeiRewardVideoAdapter.loadAd();
    }

    /**
     * Gain entries follow the same build, attach, load order; this method keeps no reference to
     * the adapter once it returns.
     */
    @Override
    public void loadAdGain(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel,
                           @NonNull ConcatListBean concatListBean) {
        GainRewardVideoAdapter gainRewardVideoAdapter = new GainRewardVideoAdapter(context, slot, configModel, concatListBean);
        gainRewardVideoAdapter.listener = new GainRewardVideoListener(this, slot);
        gainRewardVideoAdapter.loadAd();
    }

    /**
     * MeiShu entries pair the mixed RewardVideoAdapter with MeiShuRewardVideoListener, both tied to
     * the slot passed in rather than to one stored on the loader.
     */
    @Override
    public void loadAdMeiShu(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel,
                             @NonNull ConcatListBean concatListBean) {
        com.elvazo.ltsdk.adapter.imp.mixed.RewardVideoAdapter meiShuRewardVideoAdapter = new com.elvazo.ltsdk.adapter.imp.mixed.RewardVideoAdapter(context, slot, configModel, concatListBean);
        meiShuRewardVideoAdapter.listener = new MeiShuRewardVideoListener(this, slot);
        meiShuRewardVideoAdapter.loadAd();
    }

    /**
     * BLK entries load through BlkRewardVideoAdapter, and BlkRewardVideoListener reports the
     * outcome for this slot.
     */
    @Override
    public void loadBLK(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel,
                        @NonNull ConcatListBean concatListBean) {
        BlkRewardVideoAdapter blkRewardVideoAdapter = new BlkRewardVideoAdapter(context, slot, configModel, concatListBean);
        blkRewardVideoAdapter.listener = new BlkRewardVideoListener(this, slot);
        blkRewardVideoAdapter.loadAd();
    }

    /**
     * BeiYe entries load through BeiYeRewardVideoAdapter; BeiYeRewardVideoListener hands its
     * success or failure back to this loader.
     */
    @Override
    public void loadBeiYe(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel,
                          @NonNull ConcatListBean concatListBean) {
        BeiYeRewardVideoAdapter beiYeRewardVideoAdapter = new BeiYeRewardVideoAdapter(context, slot, configModel, concatListBean);
        beiYeRewardVideoAdapter.listener = new BeiYeRewardVideoListener(this, slot);
        beiYeRewardVideoAdapter.loadAd();
    }

    /**
     * Csj entries use CsjRewardVideoAdapter with CsjRewardVideoListener, built from the same four
     * inputs as every other network.
     */
    @Override
    public void loadCsj(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel,
                        @NonNull ConcatListBean concatListBean) {
        CsjRewardVideoAdapter rewardVideoAdapter = new CsjRewardVideoAdapter(context, slot, configModel, concatListBean);
        rewardVideoAdapter.listener = new CsjRewardVideoListener(this, slot);
        rewardVideoAdapter.loadAd();
    }

    /**
     * FangGe entries are served by the ads2 package's BiddingRewardVideoAdapter, with
     * FangGeRewardVideoListener carrying the result back.
     */
    @Override
    public void loadFangGe(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel,
                           @NonNull ConcatListBean concatListBean) {
        BiddingRewardVideoAdapter fgRewardVideoAdapter = new BiddingRewardVideoAdapter(context, slot, configModel, concatListBean);
        fgRewardVideoAdapter.listener = new FangGeRewardVideoListener(this, slot);
        fgRewardVideoAdapter.loadAd();
    }

    /**
     * FeiSuo entries load through FissionRewardVideoAdapter, and FeiSuoRewardVideoListener reports
     * back for this slot.
     */
    @Override
    public void loadFeiSuo(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel,
                           @NonNull ConcatListBean concatListBean) {
        FissionRewardVideoAdapter fissionRewardVideoAdapter = new FissionRewardVideoAdapter(context, slot, configModel, concatListBean);
        fissionRewardVideoAdapter.listener = new FeiSuoRewardVideoListener(this, slot);
        fissionRewardVideoAdapter.loadAd();
    }

    /**
     * Gdt entries use GdtRewardVideoAdapter with GdtRewardVideoListener.
     */
    @Override
    public void loadGdt(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel,
                        @NonNull ConcatListBean concatListBean) {
        GdtRewardVideoAdapter gdtRewardVideoAdapter = new GdtRewardVideoAdapter(context, slot, configModel, concatListBean);
        gdtRewardVideoAdapter.listener = new GdtRewardVideoListener(this, slot);
        gdtRewardVideoAdapter.loadAd();
    }

    /**
     * LiteAd entries use the splash2 RewardVideoAdapter with LiteAdRewardVideoListener.
     */
    @Override
    public void loadLiteAd(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel,
                           @NonNull ConcatListBean concatListBean) {
        // Qualified: the aba import holds the simple name.
        com.elvazo.ltsdk.adapter.imp.splash2.RewardVideoAdapter liteAdRewardVideoAdapter = new com.elvazo.ltsdk.adapter.imp.splash2.RewardVideoAdapter(context, slot, configModel, concatListBean);
        liteAdRewardVideoAdapter.listener = new LiteAdRewardVideoListener(this, slot);
        liteAdRewardVideoAdapter.loadAd();
    }

    /**
     * Nova entries use NovaRewardVideoAdapter with NovaRewardVideoListener.
     */
    @Override
    public void loadNova(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel,
                         @NonNull ConcatListBean concatListBean) {
        NovaRewardVideoAdapter novaRewardVideoAdapter = new NovaRewardVideoAdapter(context, slot, configModel, concatListBean);
        novaRewardVideoAdapter.listener = new NovaRewardVideoListener(this, slot);
        novaRewardVideoAdapter.loadAd();
    }

    /**
     * QingYun entries are served by QyRewardVideoAdapter from the qy package, with
     * QingYunRewardVideoListener for the result.
     */
    @Override
    public void loadQingYun(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel,
                            @NonNull ConcatListBean concatListBean) {
        QyRewardVideoAdapter qingyunRewardVideoAdapter = new QyRewardVideoAdapter(context, slot, configModel, concatListBean);
        qingyunRewardVideoAdapter.listener = new QingYunRewardVideoListener(this, slot);
        qingyunRewardVideoAdapter.loadAd();
    }

    /**
     * RuiShi entries use the ads4 RewardVideoAdapter with RuiShiRewardVideoListener.
     */
    @Override
    public void loadRuiShi(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel,
                           @NonNull ConcatListBean concatListBean) {
        com.elvazo.ltsdk.adapter.imp.ads4.RewardVideoAdapter ruiShiRewardVideoAdapter = new com.elvazo.ltsdk.adapter.imp.ads4.RewardVideoAdapter(context, slot, configModel, concatListBean);
        ruiShiRewardVideoAdapter.listener = new RuiShiRewardVideoListener(this, slot);
        ruiShiRewardVideoAdapter.loadAd();
    }

    /**
     * ShangTui entries use the ad package's RewardVideoAdapter, with RewardVideoListenerOne relaying its
     * outcome.
     */
    @Override
    public void loadShangTui(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel,
                             @NonNull ConcatListBean concatListBean) {
        com.elvazo.ltsdk.adapter.imp.ad.RewardVideoAdapter adsRewardVideoAdapter = new com.elvazo.ltsdk.adapter.imp.ad.RewardVideoAdapter(context, slot, configModel, concatListBean);
        adsRewardVideoAdapter.listener = new RewardVideoListenerOne(this, slot);
        adsRewardVideoAdapter.loadAd();
    }

    /**
     * Taku entries use TakuRewardVideoAdapter with TakuRewardVideoListener.
     */
    @Override
    public void loadTaku(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel,
                         @NonNull ConcatListBean concatListBean) {
        TakuRewardVideoAdapter takuRewardVideoAdapter = new TakuRewardVideoAdapter(context, slot, configModel, concatListBean);
        takuRewardVideoAdapter.listener = new TakuRewardVideoListener(this, slot);
        takuRewardVideoAdapter.loadAd();
    }

    /**
     * TuiAAd entries build no adapter. The request fails at once with code 0 and a fixed message,
     * inside this call, so onAdFailed has already run by the time loadTuiAAd returns.
     */
    @Override
    public void loadTuiAAd(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel,
                           @NonNull ConcatListBean concatListBean) {
        onAdFailed(slot, 0, "not ad");
    }
}
