/*
 * Binds a shown splash ad to its controls: it sets the skip countdown length and visibility, sends
 * ticks, time-out and skip to the callback, and adds click handlers chosen by bits of the slot's
 * action type. Every click path (root view, jump button or shake) records an action type on the
 * slot and fires onAdClicked only when getCbc() is 0. It then marks the adapter clicked and calls
 * ClickHandler.handleClick and SplashAdManager.onSplashClick. The shake is started from the
 * adapter's exposure listener, and adManager.triggerFlags[0] lets it start only once per manager.
 * The callbacks cast splashCallback to SplashAdapter, so any other callback type fails at those
 * casts.
 */
package com.elvazo.ltsdk.art.ad;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.elvazo.ltsdk.art.R;
import com.elvazo.ltsdk.art.ad.splash.LtSplashRootView;
import com.elvazo.ltsdk.art.ad.splash.SplashAd2;
import com.elvazo.ltsdk.art.ad.splash.SplashAdCallback;
import com.elvazo.ltsdk.art.ad.splash.SplashSkipView;
import com.elvazo.ltsdk.art.base.AdConfigHolder;
import com.elvazo.ltsdk.art.core.safe.SafeOnClickListener;
import com.elvazo.ltsdk.art.core.safe.SafeRunnable;
import com.elvazo.ltsdk.art.core.utils.ActTypeUtil;
import com.elvazo.ltsdk.art.core.utils.ClickHandler;
import com.elvazo.ltsdk.art.core.utils.LogUtil;
import com.elvazo.ltsdk.art.core.utils.SdkHandler;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.ShakeResult;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.ShakeUtil;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.SplashAdapter;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.SplashSkipTask;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.SplashTickTask;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.SplashTimeOverTask;

/**开屏绑定*/
public class SplashBindTask extends SafeRunnable {

    public final SplashAdManager adManager;
    public final SplashSkipView skipView;
    public final SplashAd2 splashAd;
    public final SplashAdCallback splashCallback;
    public final View clickView;
    public final LtSplashRootView rootView;

    public SplashBindTask(SplashAdManager adManager, SplashSkipView skipView, SplashAd2 splashAd, SplashAdCallback splashCallback, View clickView, LtSplashRootView rootView) {
        this.adManager = adManager;
        this.skipView = skipView;
        this.splashAd = splashAd;
        this.splashCallback = splashCallback;
        this.clickView = clickView;
        this.rootView = rootView;
    }

    @Override
    public void safeRun() {
        try {
            // The show time is read through adManager.splashAd, not the splashAd field. Any
            // exception along the chain is printed, and the skip view keeps whatever total time it
            // already had.
            skipView.setTotalTime((int) adManager.splashAd.getAdLoader().getAdSlot().getSplashShowTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This visibility can be overridden below: when a clickView exists, the skip button is
        // always hidden.
        skipView.setShow(!splashAd.ad.getAdLoader().getIsHideSkipBtn());
        //跳过回调
        SplashSkipView.SkipCallback skipCallback = new SplashSkipView.SkipCallback() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (null != splashCallback) {
                    SdkHandler.runOnMainThread(new SplashTickTask((SplashAdapter) splashCallback, millisUntilFinished));
                }
                // The elapsed time is the total minus the time remaining. With a total of 5000 and
                // a show time of 2000, a remaining 2900 gives 2100 > 2000, so clickView becomes
                // visible.
                if (skipView.getTotalTime() - millisUntilFinished > skipView.getShowTime()) {
                    if (clickView != null) {
                        clickView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTimeOver() {
                LogUtil.d("AdNative", "onTimeOver: ");
                Handler handler = SplashAdManager.handler;
                if (handler != null) {
                    // Passing null removes every pending callback and message on the shared static
                    // handler, so nothing queued there runs after the splash is torn down.
                    handler.removeCallbacksAndMessages(null);
                }
                SplashAdManager.clearSplash(adManager);
                if (null != splashCallback) {
                    // The time-over notice is posted through SdkHandler, while finish() is called
                    // directly on the current thread.
                    SdkHandler.runOnMainThread(new SplashTimeOverTask((SplashAdapter) splashCallback));
                    ((SplashAdapter) splashCallback).finish();
                }
            }

            @Override
            public void onSkip() {
                LogUtil.d("AdNative", "onSkip: ");
                Handler handler = SplashAdManager.handler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                // Skip follows exactly the same teardown order as time-out: clear the handler,
                // clear the splash, then notify and finish the adapter.
                SplashAdManager.clearSplash(adManager);
                if (null != splashCallback) {
                    SdkHandler.runOnMainThread(new SplashSkipTask((SplashAdapter) splashCallback));
                    ((SplashAdapter) splashCallback).finish();
                }
            }
        };
        skipView.setOnSkipListener(skipCallback);

        if (clickView != null) {
            // Tapping clickView is handled as a skip, and clickView stands in for the hidden skip
            // button once onTick reveals it.
            clickView.setOnClickListener(new SafeOnClickListener() {
                @Override
                public void safeOnClick(View v) {
                    skipCallback.onSkip();
                }
            });
            skipView.setShow(false);
        }

        // Bit 1 of the action type makes the whole root view clickable. For example, an action
        // type of 3 sets both bit 1 and bit 2.
        if ((splashAd.adSlot.getAct_type() & 1) == 1) {
            rootView.setOnClickListener(new SafeOnClickListener() {
                @Override
                public void safeOnClick(View v) {
                    // Clicks are ignored until the adapter reports ready, so a tap before that
                    // point records nothing and fires no callbacks.
                    if (null == splashCallback || !((SplashAdapter) splashCallback).ready) {
                        return;
                    }
                    splashAd.adSlot.setClkActType(1);
                    if (splashAd.getInteractionListener() != null && splashAd.adSlot.getCbc() == 0) {
                        splashAd.getInteractionListener().onAdClicked();
                    }
                    if (null != splashCallback) {
                        ((SplashAdapter) splashCallback).clicked = true;
                    }
                    // The root-view click passes false as handleClick's flag, while the jump
                    // button passes true.
                    ClickHandler.handleClick(splashAd, false);
                    SplashAdManager.onSplashClick(adManager, skipView);
                }
            });
        }
        // Bit 2 wires the lt_jump_btn view. If the layout lacks that view, the bit has no effect.
        if ((splashAd.adSlot.getAct_type() & 2) == 2) {
            TextView tv_jump = rootView.findViewById(R.id.lt_jump_btn);
            if (tv_jump != null) {
                tv_jump.setOnClickListener(new SafeOnClickListener() {
                    @Override
                    public void safeOnClick(View v) {
                        if (null == splashCallback || !((SplashAdapter) splashCallback).ready) {
                            return;
                        }
                        splashAd.adSlot.setClkActType(2);
                        if (splashAd.getInteractionListener() != null && splashAd.adSlot.getCbc() == 0) {
                            splashAd.getInteractionListener().onAdClicked();
                        }
                        if (null != splashCallback) {
                            ((SplashAdapter) splashCallback).clicked = true;
                        }
                        ClickHandler.handleClick(splashAd, true);
                        SplashAdManager.onSplashClick(adManager, skipView);
                    }
                });
            }
        }
        if (splashCallback instanceof SplashAdapter) {
            SplashAdapter adapter = ((SplashAdapter) splashCallback);
            // Shake detection is armed on exposure instead of at bind time.
            adapter.exposureListener = () -> {
                triggerShake(splashAd, splashCallback, skipView);
            };
            // If the adapter is already ready, the exposure listener runs now; otherwise it runs
            // only when the adapter invokes it later.
            if (adapter.ready) {
                if (adapter.exposureListener != null) {
                    adapter.exposureListener.onExposure();
                }
            }
        }
    }

    private void triggerShake(SplashAd2 splashAd, SplashAdCallback splashCallback, SplashSkipView skipView) {
        // This one-shot flag lives on adManager, so repeated exposures, or another bind on the
        // same manager, start the shake only once.
        if (adManager.triggerFlags[0]) {
            return;
        }
        adManager.triggerFlags[0] = true;
        if (ActTypeUtil.isShakeType(splashAd.adSlot.getAct_type()) || ActTypeUtil.isTwistType(splashAd.adSlot.getAct_type())) {//是摇动或扭转类型，则开始扭转
            int indexRemote = splashAd.adSlot.shakeIndex;
            int powerIndex2 = splashAd.adSlot.getPower_index2();
            int indexLocal = ShakeUtil.getInstance().indexLocal;
            // The local index wins only when it is nonzero and the config is in test mode. For
            // example, indexLocal 3 in test mode gives 3, and outside test mode the remote index
            // is always used.
            int shakeIndex = (indexLocal == 0 || !AdConfigHolder.adConfig().isTest()) ? indexRemote : indexLocal;
            // A token of 0 means none is held. Once obtained, the token is kept on adManager and
            // reused by later calls.
            if (adManager.shakeToken == 0) {//这里创建新的token并保存
                adManager.shakeToken = ShakeUtil.getInstance().obtainToken();
            }
            int shakeType = ActTypeUtil.getTypeIndex(splashAd.adSlot.getAct_type());
            // The start time is captured here so the callback can store how long it took until the
            // shake result arrived.
            long time = System.currentTimeMillis();
            ShakeUtil.getInstance().reportLoad(splashAd.adSlot.getPosId(), splashAd.adSlot.getLoadedTime(), splashAd.adSlot.getDclk());
            ShakeUtil.getInstance().startShake(powerIndex2, shakeIndex, shakeType, splashAd.adSlot.getPower_delay(), splashAd.adSlot.getPower_count(), adManager.shakeToken, splashAd.adSlot.getEcpm(), new ShakeUtil.ShakeCallback() {
                @Override
                public void onShake(int shakeType, boolean isSuccess, int score, ShakeResult shakeResult) {
                    ShakeUtil.getInstance().releaseToken(adManager.shakeToken);
                    if (null != shakeResult) {
                        shakeResult.setTotalTurnTime(System.currentTimeMillis() - time);
                    }
                    // The shake result overwrites the slot's click action type, dynamic flag,
                    // power and shake result before the click is reported.
                    splashAd.adSlot.setClkActType(shakeType);
                    splashAd.adSlot.setDynamic(isSuccess);
                    splashAd.adSlot.setClkPower(score);
                    splashAd.adSlot.setShakeResult(shakeResult);
                    if (splashAd.getInteractionListener() != null && splashAd.adSlot.getCbc() == 0) {
                        splashAd.getInteractionListener().onAdClicked();
                    }
                    if (null != splashCallback) {
                        ((SplashAdapter) splashCallback).clicked = true;
                    }
                    // The score decides handleClick's flag: a score of 50 passes true, and 49
                    // passes false.
                    ClickHandler.handleClick(splashAd, score >= 50);
                    SplashAdManager.onSplashClick(adManager, skipView);
                }
            });
            // Split types also turn shaking on and start sensor sensing after startShake has been
            // registered.
            if (ActTypeUtil.isSplitType(splashAd.adSlot.getAct_type())) {
                ShakeUtil.getInstance().setShakeEnabled(true);
                ShakeUtil.getInstance().startSensing();
            }
        }
    }
}
