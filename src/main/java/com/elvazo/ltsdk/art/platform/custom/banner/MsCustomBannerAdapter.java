/*
 * Wraps a custom ad network's banner into the SDK's banner loading flow. loadAd first initialises
 * the network, then hands a CustomInfo to the subclass's loadCustomAd on the main thread. The
 * subclass reports back through the call* methods, which forward each event to the concurrent
 * listener and the interaction listener and log it with AdLogRecorder. callLoadedSuccess must come
 * first, because it creates the customBannerAd that the render, exposure and click callbacks read.
 * isShowed and isRenderSuccess together decide when the "e7" event is logged.
 */
package com.elvazo.ltsdk.art.platform.custom.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.elvazo.ltsdk.art.ad.interstitial.AdTrackingReporter;
import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.ad.banner.BannerAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.banner.BannerCommonAdLoader;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;
import com.elvazo.ltsdk.art.core.router.log.bean.ClickAdState;
import com.elvazo.ltsdk.art.core.router.log.bean.ShowAdState;
import com.elvazo.ltsdk.art.core.service.logrecord.AdLogRecorder;
import com.elvazo.ltsdk.art.core.service.logrecord.AdSlotStateHelper;
import com.elvazo.ltsdk.art.core.service.logrecord.util.AdLifecycleLogger;
import com.elvazo.ltsdk.art.core.utils.HttpRequester;
import com.elvazo.ltsdk.art.core.utils.ClickHandler;
import com.elvazo.ltsdk.art.core.utils.DefaultRequestCallback;
import com.elvazo.ltsdk.art.core.utils.LogUtil;
import com.elvazo.ltsdk.art.core.utils.SdkHandler;
import com.elvazo.ltsdk.art.core.utils.UrlParser;
import com.elvazo.ltsdk.art.own.banner.OwnBannerAdapter;
import com.elvazo.ltsdk.art.own.banner.OwnCustomBannerAd;
import com.elvazo.ltsdk.art.platform.BasePlatformLoader;
import com.elvazo.ltsdk.art.platform.custom.CustomFactory;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;
import com.elvazo.ltsdk.art.platform.custom.CustomInitLoader;

public abstract class MsCustomBannerAdapter
		extends BasePlatformLoader<BannerCommonAdLoader, BannerAdLoadListener> {

	/**
	 * Created in callLoadedSuccess; until then it is null, and the render callbacks pass that null
	 * on to the listener.
	 */
	private MsCustomBannerAd customBannerAd;
	/**
	 * Only ever set by initBaseAdSlot, so for adapters that aren't OwnBannerAdapter it stays null.
	 */
	private BaseAdSlot baseAdSlot;
	private boolean isShowed;
	private boolean isRenderSuccess;
	private static final String TAG = "MsCustomBannerAdapter";
	public abstract void loadCustomAd(Context context, LtAdSlot adSlot, CustomInfo customInfo);

	public abstract void showAd(ViewGroup container);

	public abstract void destory();

	/**
	 * Empty by default; subclasses may override it.
	 */
	public void render(){
	};
	@Override
	public void loadAd() {
		// 初始化对应ADN
		initADN(new CustomInitLoader.InitCallback() {
			@Override
			public void succ() {
				// 初始化完成
				SdkHandler.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						try {
							CustomInfo customInfo = new CustomInfo();
							// Network fields are only copied when there is ad info whose sdk isn't
							// "LT". Otherwise loadCustomAd still runs, but with an empty
							// CustomInfo.
							if (getSdkAdInfo() != null && !"LT".equals(getSdkAdInfo().getSdk())){
								AdLogRecorder.record(5, "e2", MsCustomBannerAdapter.this);
								// Fires the request URL from getReq as a tracking call; the load
								// doesn't wait for its result.
								HttpRequester.request(getAdLoader().getContext(), UrlParser.parse(getSdkAdInfo().getReq()), new DefaultRequestCallback());
								customInfo.setApp_id(getSdkAdInfo().getApp_id());
								customInfo.setReqId(getSdkAdInfo().getReq_id());
								customInfo.setApp_key(getSdkAdInfo().getApp_key());
								customInfo.setPid(getSdkAdInfo().getPid());
								// A drawing value of 1 selects non-express (self-rendered) mode;
								// any other value, including 0, selects express mode.
								if (getSdkAdInfo().getDrawing()==1){
									customInfo.setExpress(false);
								}else {
									customInfo.setExpress(true);
								}
							}
							loadCustomAd(getAdLoader().getContext(), getAdLoader().getAdSlot(), customInfo);
						} catch (Exception e) {
							e.printStackTrace();
							callLoadedError(200001, "ADN load error");
						}
					}
				});
			}

			@Override
			public void fail() {
				try {
					// 初始化失败
					if (getConCurrentListener() != null) {
						// Init failure is reported as load error 200001 to the concurrent listener
						// only; loadCustomAd is never called.
						getConCurrentListener().onLoadedError(200001, "ADN init error");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public String getPlatform() {
		try {
			// Resolves the platform name through the init loader registered under the ad info's
			// initCls. Any miss or exception falls through to the default "LT".
			if (getSdkAdInfo() != null && !TextUtils.isEmpty(getSdkAdInfo().getInitCls())) {
				CustomInitLoader loader = CustomFactory.getInitLoader(getSdkAdInfo().getInitCls());
				if (loader != null) {
					return loader.getPlatform();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		// 如果获取失败，返回默认渠道号
		return "LT";
	}

	public void callLoadedSuccess() {
		// Own-brand adapters wrap their own banner ad so that later code can recognise an
		// OwnCustomBannerAd.
		if (this instanceof OwnBannerAdapter){
			customBannerAd = new OwnCustomBannerAd(this,getPlatform(),((OwnBannerAdapter)this).getBannerAd());
		}else {
			customBannerAd = new MsCustomBannerAd(this,getPlatform());
		}
		try {
			// The interaction listener is attached only when the loader listener also implements
			// InteractionListener; otherwise the exposure, click and close callbacks have no one
			// to notify.
			if (getLoaderListener() instanceof InteractionListener) {
				customBannerAd.setInteractionListener((InteractionListener) getLoaderListener());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (getConCurrentListener() != null) {
			getConCurrentListener().onLoadedSuccess(customBannerAd);
		}
	}

	public void callLoadedError(int errCode, String errMsg) {
		if (getConCurrentListener() != null) {
			getConCurrentListener().onLoadedError(errCode, errMsg);
		}
	}

	public void callRenderSuccess() {
		AdLifecycleLogger.onRenderFinish(this);
		AdLogRecorder.record(5, "s5", this);
		isRenderSuccess = true;
		// "e7" needs both render success and show status; this branch covers render arriving after
		// setAdShowStatus(true), and setAdShowStatus covers the other order. "LT" platforms never
		// log it.
		if (isShowed && !("LT".equals(getPlatform()))){
			AdLogRecorder.record(5, "e7", this);
		}
		if (getConCurrentListener() != null){
			getConCurrentListener().onRenderSuccess(customBannerAd);
		}
	}

	public void callRenderError(int errCode,String errMsg) {
		if (getConCurrentListener() != null){
			// The listener is told before the lifecycle logger and the "f5" error are recorded.
			getConCurrentListener().onRenderError(customBannerAd,errCode,errMsg);
		}
		AdLifecycleLogger.onRenderFinish(this);
		AdLogRecorder.record(5,"f5",this,errCode,errMsg);
	}

	public void callAdExposure() {
		// Reads getSdkAdInfo and customBannerAd with no null check, so callLoadedSuccess and a
		// loaded ad info must come before exposure.
		UrlParser.bindAdView(getSdkAdInfo(),customBannerAd.getAdView());
		// 统计曝光Url
		if (!TextUtils.isEmpty(getSdkAdInfo().getImp())) {
			AdTrackingReporter.report(getContext(), UrlParser.parse(getSdkAdInfo().getImp()));
		}
		// Refreshes baseAdSlot so that the show and slot state computed below use the own
		// adapter's slot when one exists.
		initBaseAdSlot();

		AdLifecycleLogger.onShowBegin(this);
		AdLogRecorder.record(5,"s7",this,
				new ShowAdState().setSuccess(AdSlotStateHelper.resolveShowSuccess(baseAdSlot,getSdkAdInfo(),Integer.MAX_VALUE),AdSlotStateHelper.resolveSlotState(baseAdSlot)));
		if (customBannerAd != null && customBannerAd.getInteractionListener() != null) {
			customBannerAd.getInteractionListener().onAdExposure();
		}
		// 渠道内转出
		try {
			// For own-brand ads, the exposure is also forwarded to the wrapped ad's platform
			// loader listener; any exception there is ignored.
			if (customBannerAd instanceof OwnCustomBannerAd){
				customBannerAd.getPlatformLoader().getConCurrentListener().onAdExposure();
			}
		} catch (Exception e) {
		}
	}

	public void callAdClicked() {
		if (!TextUtils.isEmpty(getSdkAdInfo().getClk())){
			LogUtil.d(TAG,"send onAdClicked");
			// The click URL is built from the clk template together with the current ad, and is
			// only sent when clk is non-empty.
			AdTrackingReporter.report(getContext(), ClickHandler.buildClickUrl(getSdkAdInfo().getClk(),customBannerAd));
		}
		initBaseAdSlot();
		ClickAdState state = new ClickAdState();
		// When there is no base slot, both the click action type and the click power are logged as
		// -1.
		AdLogRecorder.record( 5,
				"e8",MsCustomBannerAdapter.this,state.setData(baseAdSlot != null ? baseAdSlot.getClkActType() : -1,baseAdSlot != null ? baseAdSlot.getClkPower() : -1));
		if (customBannerAd.getInteractionListener() != null) {
			customBannerAd.getInteractionListener().onAdClicked();
		}
	}

	public void callAdClosed() {
		// 日志click_close
		AdLogRecorder.record(10,"click_close",this);
		if (customBannerAd != null && customBannerAd.getInteractionListener() != null) {
			customBannerAd.getInteractionListener().onAdClosed();
		}
	}

	public void setEcpm(int ecpm){
		if (getSdkAdInfo() != null) {
			// Stored as a decimal string, e.g. 150 becomes "150"; nothing happens when there is no
			// ad info.
			getSdkAdInfo().setEcpm(String.valueOf(ecpm));
		}
	}
	public void setAdShowStatus(boolean isShowed){
		this.isShowed = isShowed;
		// Mirrors the check in callRenderSuccess, so "e7" is logged by whichever of the two calls
		// arrives second.
		if (isShowed && isRenderSuccess) {
			if (!"LT".equals(getPlatform())) {
				AdLogRecorder.record(5, "e7", this);
			}
		}
	}


	private void initBaseAdSlot() {
		if (this instanceof OwnBannerAdapter){
			// 自有广告时取其广告位
			if (((OwnBannerAdapter) this).getBaseAdSlot() != null){
				baseAdSlot = ((OwnBannerAdapter) this).getBaseAdSlot();
			}
		}
	}

}
