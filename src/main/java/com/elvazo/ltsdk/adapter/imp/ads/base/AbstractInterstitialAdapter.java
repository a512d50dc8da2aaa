/*
 * Collects one ad request's answers from many networks and hands a single outcome to the bidding.
 * start() sets the answer count and arms the timeout, startEntry starts each network's SDK where
 * there is one, and dispatch picks the subclass hook, whose relays call back into onAdLoaded or
 * onAdFailed. The timer and the relays may call in from different threads, so pending, loaded,
 * finished and the last error are read and changed only under the object's lock. Calls out to ads
 * and to the bidding are made after the lock is released.
 */
package com.elvazo.ltsdk.adapter.imp.ads.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elvazo.ltsdk.adapter.imp.ads.BaseInitAdapter;
import com.elvazo.ltsdk.bidding.BiddingConfig;
import com.elvazo.ltsdk.core.bean.response.Config.MediaSiteBean.ConcatListBean;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.http.ErrorCode;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.slot.LTBaseAd;
import com.elvazo.ltsdk.utils.AsyncExecutor;
import com.elvazo.ltsdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The dispatch base of the five format loaders. start() walks the slot's entries: each gets a slot of its own
 * (its placement id, its channel as tag), has its network's SDK started, and goes to the loader's hook for its
 * channel. The adapters' relays answer through onAdLoaded and onAdFailed. Once every entry has answered, or the
 * slot's timeout has passed, the loaded ads go to the bidding; with none, the last failure (or the timeout) is
 * reported. Answers after that are told they lost.
 */
public abstract class AbstractInterstitialAdapter {

    /**
     * Handed to each network's SDK start in startEntry.
     */
    public final Context context;
    /**
     * The request's slot: its builder gives the timeout, and forPlacement derives one slot per
     * entry from it.
     */
    public final LTAdSlot slot;
    public final ConfigModel configModel;
    /**
     * Gets one result, onComplete or onFail, since finish runs its body only once.
     */
    private final BiddingConfig biddingConfig;
    /**
     * Ads that answered before finish; copied under the lock before the bidding receives them.
     */
    private final List<LTBaseAd> loaded = new ArrayList<>();
    /**
     * Entries still to answer: starts at the entry count and drops by one on each load or failure,
     * and can go below zero, which pendingDone still treats as done.
     */
    private int pending;
    /**
     * Set only by finish; after it, loads are reported as losses and failures are dropped.
     */
    private boolean finished;
    /**
     * Reported when nothing loaded: stays the timeout error if no entry failed before the timer
     * fired, else holds the most recent failure.
     */
    private int lastCode = ErrorCode.TIMEOUT.getCode();
    private String lastMsg = ErrorCode.TIMEOUT.getMessage();

    public AbstractInterstitialAdapter(Context context, LTAdSlot slot, ConfigModel configModel, BiddingConfig biddingConfig) {
        this.context = context;
        this.slot = slot;
        this.configModel = configModel;
        this.biddingConfig = biddingConfig;
    }

    public void start() {
        // Copying the list keeps the count set below equal to the number of entries walked, even
        // if the config's list changes meanwhile.
        List<ConcatListBean> entries = new ArrayList<>(configModel.getMediaSiteBean().getConcatList());
        synchronized (this) {
            pending = entries.size();
        }
        // With no entries no timer is armed: onAdFailed takes pending from 0 to -1, pendingDone
        // returns true, and finish reports NO_FILL to the bidding.
        if (entries.isEmpty()) {
            onAdFailed(slot, ErrorCode.NO_FILL.getCode(), ErrorCode.NO_FILL.getMessage());
            return;
        }
        // Armed before any entry starts, so the timeout always applies; if every entry answers
        // first, the timer's finish returns at the finished check.
        AsyncExecutor.runOnMain(this::finish, slot.getBuilder().getTimeout());
        for (ConcatListBean entry : entries) {
            startEntry(entry);
        }
    }

    private void startEntry(ConcatListBean entry) {
        // Each entry gets its own slot carrying its placement id and its channel code as tag;
        // onAdFailed logs that tag and id.
        LTAdSlot placement = slot.forPlacement(entry.getAdId(), entry.getChannel().getCode());
        BaseInitAdapter initAdapter = BaseInitAdapter.forChannel(entry.getChannel());
        // A channel with no SDK start goes to its hook at once.
        if (initAdapter == null) {
            dispatch(placement, entry);
            return;
        }
        initAdapter.init(context, entry.getAppId(), entry.getAppKey(), new InitCallback() {
            @Override
            public void onSuccess() {
                dispatch(placement, entry);
            }

            @Override
            public void onFail() {
                // A failed SDK start counts as that entry's answer, with a message of the channel
                // code followed by " init fail".
                onAdFailed(placement, ErrorCode.UNKNOWN.getCode(), entry.getChannel().getCode() + " init fail");
            }
        });
    }

    private void dispatch(LTAdSlot placement, ConcatListBean entry) {
        Logger.log("dispatch [ %s ] [ %s ]", entry.getChannel().getCode(), entry.getAdId());
        switch (entry.getChannel()) {
            case Aba: loadAba(placement, configModel, entry); break;
            case AdFanWei: loadAdFanWei(placement, configModel, entry); break;
            case AdGain: loadAdGain(placement, configModel, entry); break;
            case AdMeiShu: loadAdMeiShu(placement, configModel, entry); break;
            case BeiYe: loadBeiYe(placement, configModel, entry); break;
            case BLK: loadBLK(placement, configModel, entry); break;
            case Csj: loadCsj(placement, configModel, entry); break;
            case FangGe: loadFangGe(placement, configModel, entry); break;
            case FeiSuo: loadFeiSuo(placement, configModel, entry); break;
            case Gdt: loadGdt(placement, configModel, entry); break;
            case LiteAd: loadLiteAd(placement, configModel, entry); break;
            case Nova: loadNova(placement, configModel, entry); break;
            case QingYun: loadQingYun(placement, configModel, entry); break;
            case RuiShi: loadRuiShi(placement, configModel, entry); break;
            case ShangTui: loadShangTui(placement, configModel, entry); break;
            case Taku: loadTaku(placement, configModel, entry); break;
            // Any channel without a case of its own goes to loadTuiAAd.
            default: loadTuiAAd(placement, configModel, entry); break;
        }
    }

    /**
     * An ad arriving after finish can't join the bidding, so it is told it lost with the timeout
     * message; otherwise it is kept and counts as one answer.
     */
    public void onAdLoaded(LTAdSlot slot, LTBaseAd ad) {
        boolean late;
        synchronized (this) {
            late = finished;
            if (!late) {
                loaded.add(ad);
                pending--;
            }
        }
        if (late) {
            ad.reportBiddingLoss(0, ErrorCode.TIMEOUT.getMessage());
        } else if (pendingDone()) {
            finish();
        }
    }

    public void onAdFailed(LTAdSlot slot, int code, String msg) {
        // Logged before the finished check, so late failures still appear in the log.
        Logger.log("load fail [ %s ] [ %s ] %s %s", slot.getBuilder().getTag(), slot.getBuilder().getMediaNetworkAdId(), code, msg);
        synchronized (this) {
            if (finished) {
                return;
            }
            // Later failures overwrite earlier ones: if two entries fail with codes 1 then 2 and
            // nothing loads, the bidding gets code 2.
            lastCode = code;
            lastMsg = msg;
            pending--;
        }
        if (pendingDone()) {
            finish();
        }
    }

    /**
     * Uses <= rather than == so the empty start, which takes pending to -1, still counts as done.
     */
    private synchronized boolean pendingDone() {
        return pending <= 0;
    }

    /**
     * Reached from the timer, a load or a failure; the finished flag lets only the first through.
     * Example: two entries, one loads and one fails, so the bidding gets onComplete with that one
     * ad.
     */
    private void finish() {
        List<LTBaseAd> ads;
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
            ads = new ArrayList<>(loaded);
        }
        if (ads.isEmpty()) {
            biddingConfig.onFail(lastCode, lastMsg);
        } else {
            biddingConfig.onComplete(ads);
        }
    }

    /**
     * Each hook receives the entry's own slot from forPlacement; an entry whose hook never answers
     * through onAdLoaded or onAdFailed only ends at the timeout.
     */
    public abstract void loadAba(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull ConcatListBean item);

    public abstract void loadAdFanWei(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull ConcatListBean item);

    public abstract void loadAdGain(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull ConcatListBean item);

    public abstract void loadAdMeiShu(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull ConcatListBean item);

    public abstract void loadBeiYe(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull ConcatListBean item);

    public abstract void loadBLK(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull ConcatListBean item);

    public abstract void loadCsj(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull ConcatListBean item);

    public abstract void loadFangGe(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull ConcatListBean item);

    public abstract void loadFeiSuo(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull ConcatListBean item);

    public abstract void loadGdt(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull ConcatListBean item);

    public abstract void loadLiteAd(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull ConcatListBean item);

    public abstract void loadNova(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull ConcatListBean item);

    public abstract void loadQingYun(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull ConcatListBean item);

    public abstract void loadRuiShi(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull ConcatListBean item);

    public abstract void loadShangTui(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull ConcatListBean item);

    public abstract void loadTaku(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull ConcatListBean item);

    public abstract void loadTuiAAd(@NonNull LTAdSlot slot, @NonNull ConfigModel configModel, @NonNull ConcatListBean item);
}
