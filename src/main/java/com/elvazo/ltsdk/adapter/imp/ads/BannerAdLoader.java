/*
 * Loads a banner for one ConcatListBean entry, with one overridden loadX method per ad network.
 * Most methods build that network's banner adapter from the inherited context, the slot, the
 * config and the entry. They then attach a listener holding this loader and the slot, and call
 * loadAd. FeiSuo, Nova, ShangTui and TuiAAd build nothing and report failure at once with code 0;
 * those outcomes arrive synchronously, while the others arrive whenever the adapter calls its
 * listener. Every result ends in the inherited onAdLoaded or onAdFailed.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elvazo.ltsdk.adapter.imp.ads3.BannerAdapter;
import com.elvazo.ltsdk.adapter.imp.ads.base.AbstractInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.beiye.BeiYeBannerAdapter;
import com.elvazo.ltsdk.adapter.imp.blk.BlkBannerAdapter;
import com.elvazo.ltsdk.adapter.imp.csj.CsjBannerAdapter;
import com.elvazo.ltsdk.adapter.imp.ads2.SyBannerAdapter;
import com.elvazo.ltsdk.adapter.imp.fanwei.FanWeiBannerAdapter;
import com.elvazo.ltsdk.adapter.imp.gdt.GdtBannerAdapter;
import com.elvazo.ltsdk.adapter.imp.mixed.BannerAd2;
import com.elvazo.ltsdk.adapter.imp.qingyun.QingYunBannerAdapter;
import com.elvazo.ltsdk.adapter.imp.ruishi.RuiShiBannerAdapter;
import com.elvazo.ltsdk.adapter.imp.lmb.LmbBannerAdapter;
import com.elvazo.ltsdk.bidding.BiddingConfig;
import com.elvazo.ltsdk.core.bean.response.Config.MediaSiteBean.ConcatListBean;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class BannerAdLoader extends AbstractInterstitialAdapter {
    /**
     * Only forwards to the base; no banner-specific state is kept here.
     */
    public BannerAdLoader(Context context, LTAdSlot adSlot, ConfigModel configModel, BiddingConfig biddingCallback) {
        super(context, adSlot, configModel, biddingCallback);
    }

    /**
     * Aba uses the ads3 package's BannerAdapter with BannerListener1.
     */
    @Override
    public void loadAba(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configBean, @NonNull ConcatListBean concatListBean) {
        BannerAdapter bannerAdapter = new BannerAdapter(context, adSlot, configBean, concatListBean);
        // The listener is attached before loadAd, so a result reported during loadAd still reaches
        // this loader.
        bannerAdapter.listener = new BannerListener1(this, adSlot);
        bannerAdapter.loadAd();
    }

    /**
     * FanWei uses FanWeiBannerAdapter with BannerListener9.
     */
    @Override
    public void loadAdFanWei(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configBean, @NonNull ConcatListBean concatListBean) {
        FanWeiBannerAdapter fanWeiBannerAdapter = new FanWeiBannerAdapter(context, adSlot, configBean, concatListBean);
        fanWeiBannerAdapter.listener = new BannerListener9(this, adSlot);
        fanWeiBannerAdapter.loadAd();
    }

    /**
     * Gain uses the gt BannerAdapter with BannerListener7.
     */
    @Override
    public void loadAdGain(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configBean, @NonNull ConcatListBean concatListBean) {
        com.elvazo.ltsdk.adapter.imp.gt.BannerAdapter bannerAdapter1 = new com.elvazo.ltsdk.adapter.imp.gt.BannerAdapter(context, adSlot, configBean, concatListBean);
        bannerAdapter1.listener = new BannerListener7(this, adSlot);
        bannerAdapter1.loadAd();
    }

    /**
     * MeiShu uses BannerAd2 with BannerListener8.
     */
    @Override
    public void loadAdMeiShu(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configBean, @NonNull ConcatListBean concatListBean) {
        BannerAd2 meiShuBannerAdapter = new BannerAd2(context, adSlot, configBean, concatListBean);
        meiShuBannerAdapter.listener = new BannerListener8(this, adSlot);
        meiShuBannerAdapter.loadAd();
    }

    /**
     * BLK uses BlkBannerAdapter with BannerCallbackThree, which passes the adapter and this slot
     * back on success.
     */
    @Override
    public void loadBLK(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configBean, @NonNull ConcatListBean concatListBean) {
        BlkBannerAdapter blkBannerAdapter = new BlkBannerAdapter(context, adSlot, configBean, concatListBean);
        blkBannerAdapter.listener = new BannerCallbackThree(this, adSlot);
        blkBannerAdapter.loadAd();
    }

    /**
     * BeiYe uses BeiYeBannerAdapter with BannerListener2.
     */
    @Override
    public void loadBeiYe(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configBean, @NonNull ConcatListBean concatListBean) {
        BeiYeBannerAdapter bannerAdapter = new BeiYeBannerAdapter(context, adSlot, configBean, concatListBean);
        bannerAdapter.listener = new BannerListener2(this, adSlot);
        bannerAdapter.loadAd();
    }

    /**
     * Csj uses CsjBannerAdapter with BannerCallbackFour.
     */
    @Override
    public void loadCsj(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configBean, @NonNull ConcatListBean concatListBean) {
        CsjBannerAdapter csjBannerAdapter = new CsjBannerAdapter(context, adSlot, configBean, concatListBean);
        csjBannerAdapter.listener = new BannerCallbackFour(this, adSlot);
        csjBannerAdapter.loadAd();
    }

    /**
     * FangGe is served by SyBannerAdapter from the ads2 package, with BannerListener6.
     */
    @Override
    public void loadFangGe(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configBean, @NonNull ConcatListBean concatListBean) {
        SyBannerAdapter syBannerAdapter = new SyBannerAdapter(context, adSlot, configBean, concatListBean);
        syBannerAdapter.listener = new BannerListener6(this, adSlot);
        syBannerAdapter.loadAd();
    }

    /**
     * FeiSuo has no banner adapter here, so the request fails at once with code 0 and "not fill".
     */
    @Override
    public void loadFeiSuo(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configBean, @NonNull ConcatListBean concatListBean) {
        onAdFailed(adSlot, 0, "not fill");
    }

    /**
     * Gdt uses GdtBannerAdapter with BannerListener4; the config parameter has a different name
     * but is the same ConfigModel.
     */
    @Override
    public void loadGdt(@NonNull LTAdSlot adSlot, @NonNull ConfigModel mediaSiteConfigBean, @NonNull ConcatListBean concatListBean) {
        GdtBannerAdapter gdtBannerAdapter = new GdtBannerAdapter(context, adSlot, mediaSiteConfigBean, concatListBean);
        gdtBannerAdapter.listener = new BannerListener4(this, adSlot);
        gdtBannerAdapter.loadAd();
    }

    /**
     * LiteAd uses the splash2 BannerAdapter with BannerListener5.
     */
    @Override
    public void loadLiteAd(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configBean, @NonNull ConcatListBean concatListBean) {
        // Qualified: the aba import holds the simple name.
        com.elvazo.ltsdk.adapter.imp.splash2.BannerAdapter liteAdBannerAdapter = new com.elvazo.ltsdk.adapter.imp.splash2.BannerAdapter(context, adSlot, configBean, concatListBean);
        liteAdBannerAdapter.listener = new BannerListener5(this, adSlot);
        liteAdBannerAdapter.loadAd();
    }


    /**
     * Nova fails immediately with code 0 and "not ad", without building an adapter.
     */
    @Override
    public void loadNova(@NonNull LTAdSlot adSlot, @NonNull ConfigModel mediaSiteConfigBean, @NonNull ConcatListBean concatListBean) {
        onAdFailed(adSlot, 0, "not ad");
    }

    /**
     * QingYun uses the qingyun package's QingYunBannerAdapter with BannerCallbackTwo.
     */
    @Override
    public void loadQingYun(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configBean, @NonNull ConcatListBean concatListBean) {
        QingYunBannerAdapter bannerAdapter = new QingYunBannerAdapter(context, adSlot, configBean, concatListBean);
        bannerAdapter.listener = new BannerCallbackTwo(this, adSlot);
        bannerAdapter.loadAd();
    }

    /**
     * RuiShi uses RuiShiBannerAdapter with BannerListener3.
     */
    @Override
    public void loadRuiShi(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configBean, @NonNull ConcatListBean concatListBean) {
        RuiShiBannerAdapter ruiShiBannerAdapter = new RuiShiBannerAdapter(context, adSlot, configBean, concatListBean);
        ruiShiBannerAdapter.listener = new BannerListener3(this, adSlot);
        ruiShiBannerAdapter.loadAd();
    }

    /**
     * ShangTui fails immediately with code 0 and a fixed message. All four immediate failures
     * share code 0, so only the message tells them apart.
     */
    @Override
    public void loadShangTui(@NonNull LTAdSlot adSlot, @NonNull ConfigModel mediaSiteConfigBean, @NonNull ConcatListBean concatListBean) {
        onAdFailed(adSlot, 0, "无填充");
    }

    /**
     * Taku uses LmbBannerAdapter with BannerCallbackOne.
     */
    @Override
    public void loadTaku(@NonNull LTAdSlot adSlot, @NonNull ConfigModel configBean, @NonNull ConcatListBean concatListBean) {
        LmbBannerAdapter bannerAdapter = new LmbBannerAdapter(context, adSlot, configBean, concatListBean);
        bannerAdapter.listener = new BannerCallbackOne(this, adSlot);
        bannerAdapter.loadAd();
    }

    /**
     * TuiAAd also fails synchronously with code 0 and its own fixed message, building no adapter.
     */
    @Override
    public void loadTuiAAd(@NonNull LTAdSlot adSlot, @NonNull ConfigModel mediaSiteConfigBean, @NonNull ConcatListBean concatListBean) {
        onAdFailed(adSlot, 0, "[code= , ta]无填充");
    }
}
