/*
 * Splash ad adapter whose load runs as a chain of steps. loadAd asks TestRequestBuilder to
 * collect request parameters. build passes them to requestBid, which runs an AdRequestTask with a
 * SplashBidListener. That listener stores a SplashBinder in binder and reports the price. Display
 * and all state checks then go through that shared binder field, so nothing can be shown before a
 * bid has arrived.
 */
package com.elvazo.ltsdk.adapter.imp.splash2;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.core.bean.TestRequest;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.binder.SplashBinder;
import com.elvazo.ltsdk.core.device.TestRequestBuilder;
import com.elvazo.ltsdk.core.http.reqeust.AdRequestTask;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * 开屏广告适配器。
 *
 * 功能特点：
 * 1. 继承 BaseSplashAdapter，统一加载/展示流程和回调管理。
 * 2. 支持 Client Bidding：通过 `TestRequestBuilder` 获取请求参数，再调用 `AdRequestTask` 请求出价信息。
 * 3. 请求成功后创建 `SplashBinder` 进行广告展示。
 * 4. 提供 reportBiddingSuccess / reportBiddingLoss / setBidToken 等空实现。
 */
public final class SplashAd2 extends BaseSplashAdapter {

    /**
     * Stays null until a bid succeeds. While it is null the ad is neither ready nor destroyed;
     * afterwards its destroyed flag decides both states.
     */
    public SplashBinder binder;

    public SplashAd2(Context context,
                     LTAdSlot slot,
                     ConfigModel model,
                     Config.MediaSiteBean.ConcatListBean bean){
        super(context, slot ,model ,bean);
// 构造函数无额外初始化
    }

    /**
     * 发起出价请求（供 TestRequestBuilder 回调）
     * 构建 AdRequestTask，请求成功后创建 SplashBinder。
     */
    public final void requestBid(TestRequest testRequest) {
        AdRequestTask task = new AdRequestTask(testRequest ,new SplashBidListener(this));
        // run() is called directly and not handed to an executor, so the request starts on
        // whichever thread build calls requestBid from.
        task.run();
    }

    @Override
    public final boolean isClientBidding() {
        // The price comes from onBidResult during the load, so the three bidding hooks below have
        // nothing to do.
        return true;
    }

    @Override
    public final void setBidToken(String token) {
    }

    @Override
    public final boolean isDestroy() {
        return binder != null && binder.destroyed;
    }

    @Override
    public final boolean isExpired() {
        // Expiry is not tracked for this ad; only the binder's destroyed flag changes its state.
        return false;
    }

    @Override
    public final void destroy() {
        // If no bid ever arrived, there is no binder and destroy does nothing.
        if (binder != null){
            binder.destroy();
        }
    }

    @Override
    public final boolean isReady() {
        return binder != null && !binder.destroyed;
    }

    @Override
    public final void loadAd() {
        super.loadAd();

        TestRequestBuilder infoCollector = new TestRequestBuilder(slot, configModel);
        // The method reference makes requestBid the continuation once device info is ready.
        infoCollector.build(this::requestBid);
    }

    @Override
    public void showAdOnMainThread(ViewGroup adContainer) {
        if (null != binder && adContainer != null){
            binder.showAd(adContainer);
        }else {
            // When the binder or the container is missing, the show fails with code 0 and
            // destroy() is called. The binder path does neither.
            notifyRenderFail(0 ,"ad container or binder is null");
            destroy();
        }
    }

    @Override
    public final void reportBiddingSuccess(double bidPrice, double succeedSecondPrice) {

    }

    @Override
    public final void reportBiddingLoss(double firstPrice, String reason) {

    }
}
