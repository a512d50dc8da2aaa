/*
 * Gives every reward video adapter one way to report its load outcome through listener. It also
 * adds two events that network adapters fire: a skip and a granted reward. Both events are posted
 * through AsyncExecutor rather than called on the caller's thread.
 */
package com.elvazo.ltsdk.adapter.base.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.BaseFormatAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.rewardvideo.LTAdRewardVideoEventListener;
import com.elvazo.ltsdk.core.load.rewardvideo.LTRewardVideoAd;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.utils.AsyncExecutor;

/**
 * The base of the reward video adapters: beside the common events, skip and the reward.
 */
public abstract class BaseRewardVideoAdapter extends BaseFormatAdapter<LTAdRewardVideoEventListener, Activity> implements LTRewardVideoAd {

    /**
     * While this is null, the load hooks drop the outcome.
     */
    public RewardVideoCallback listener;

    public BaseRewardVideoAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatBean) {
        super(context, slot, configModel, concatBean);
    }

    @Override
    protected final void deliverLoaded() {
        if (listener != null) listener.onLoaded(this);
    }

    @Override
    protected final void deliverFail(int code, String message) {
        if (listener != null) listener.onFail(code, message);
    }

    /**
     * eventListener is read inside the task when it runs, not when it is posted. A listener
     * cleared in between therefore hears nothing.
     */
    public final void callAdSkip() {
        AsyncExecutor.execute(() -> {
            if (eventListener != null) eventListener.onSkip();
        });
    }

    public final void callRewardVerify() {
        // The reward is always reported as verified, with null as the second argument. Networks
        // that call this pass no reward details.
        AsyncExecutor.execute(() -> {
            if (eventListener != null) eventListener.onRewardVerify(true, null);
        });
    }
}
