/*
 * Wraps a SplashAd as the custom splash ad object that the base class works with. Data, validity,
 * win and loss notifications and the finishing-touch listener are all delegated to it. With a null
 * SplashAd, getData falls back to the superclass, isAdValid reports true and the other calls do
 * nothing. splashAnimationFinish moves SplashAd2 content into its post-animation state: it hides
 * the skip view, shows the eye-close icon, wires click handlers and schedules a delayed task on
 * the main thread.
 */
package com.elvazo.ltsdk.art.own.splash;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.elvazo.ltsdk.art.R;
import com.elvazo.ltsdk.art.ad.splash.SplashAd2;
import com.elvazo.ltsdk.art.ad.splash.SplashAdBase;
import com.elvazo.ltsdk.art.core.ad.splash.ISplashFinishingTouchListener;
import com.elvazo.ltsdk.art.core.utils.ResultBean;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.EyeCloseClickListener;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.SplashAd;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.SplashClickListener;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.SplashDelayTask;
import com.elvazo.ltsdk.art.platform.custom.splash.MsCustomSplashAd;
import com.elvazo.ltsdk.art.platform.custom.splash.MsCustomSplashAdapter;

import java.util.Map;

public class OwnCustomSplashAd extends MsCustomSplashAd {

    private SplashAd splashAd;

    /**
     * splashAd may be null; every delegating method checks for that.
     */
    public OwnCustomSplashAd(MsCustomSplashAdapter adapter, String sid, SplashAd splashAd) {
        super(adapter, sid);

        this.splashAd = splashAd;
    }

    @Override
    public ResultBean getData(){
        return this.splashAd != null ? this.splashAd.getData() : super.getData();
    }

    // 由持有的开屏广告判断是否可用，未持有时视为可用
    @Override
    public boolean isAdValid() {
        return this.splashAd != null ? splashAd.isAdValid() : true;
    }

    @Override
    public void sendLossNotification(Map lossMap) {
        if (splashAd != null) {
            // The loss map is passed on unchanged and is dropped when no ad is held.
            splashAd.sendLossNotification(lossMap);
        }
    }

    @Override
    public void sendWinNotification(Map winMap) {
        if (splashAd != null) {
            splashAd.sendWinNotification(winMap);
        }
    }

    @Override
    public void setSplashFinishingTouchListener(ISplashFinishingTouchListener listener) {
        if (splashAd != null) {
            splashAd.setSplashFinishingTouchListener(listener);
        }
    }

    @Override
    public void splashAnimationFinish(){

        // 数据为空，返回
        if (splashAd == null) return;

        try {
            // 容错
            SplashAdBase wrap = splashAd.adContent;
            // Only SplashAd2 content has the root view and flag used here; any other content type
            // is left untouched.
            if (wrap != null && wrap instanceof SplashAd2) {
                SplashAd2 adData = (SplashAd2) wrap;
                // The flag is set before any view is touched, so it stays set even if a lookup
                // below throws.
                adData.animationFinished = true;

                // 展示眼睛图标
                View rootView = adData.rootView;
                // If either id is missing from rootView, the null result throws here or on the
                // next line. The catch below swallows it, and the listeners and delayed task are
                // then never set up.
                ImageView eyecloseView = rootView.findViewById(R.id.ms_click_eye_close);
                // 隐藏跳过按钮
                rootView.findViewById(R.id.lt_skipView).setVisibility(View.GONE);
                // ms眼睛
                eyecloseView.setVisibility(View.VISIBLE);
                eyecloseView.setOnClickListener(new EyeCloseClickListener(splashAd, adData));

                // 视图点击
                rootView.setOnClickListener(new SplashClickListener(splashAd, adData));
                // 延迟执行
                Handler handler = new Handler(Looper.getMainLooper());
                // The task runs 5000 ms later on the main looper. The Handler is not kept, so
                // nothing here can cancel it.
                Runnable runnable = new SplashDelayTask(splashAd, adData);
                handler.postDelayed(runnable, 5000);
            }
        } catch(Throwable e){
            // Any Throwable, including a failed ImageView cast, is only printed, so this method
            // never fails toward its caller.
            e.printStackTrace();
        }
    }
}
