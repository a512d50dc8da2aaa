/*
 * Shows a recycler feed ad as an interstitial by opening LtInterstitialActivity.
 * createIntertitialAd only stores the ad; showAd picks an image path or a video path by the ad's
 * pattern type. Both paths measure the media to choose the layout, then pass the ad and adapter to
 * the activity through static setters and start it. Every failure ends in changeRenderError with
 * RENDER_ERROR on the adapter.
 */
package com.elvazo.ltsdk.art.platform.custom.ca.intertitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.elvazo.ltsdk.art.activity.LtInterstitialActivity;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.domain.HttpResponse;
import com.elvazo.ltsdk.art.core.exception.AdErrorCode;
import com.elvazo.ltsdk.art.core.safe.SafeRunnable;
import com.elvazo.ltsdk.art.core.utils.LogUtil;
import com.elvazo.ltsdk.art.core.utils.SdkHandler;
import com.elvazo.ltsdk.art.core.utils.HttpRequester;
import com.elvazo.ltsdk.art.core.utils.HttpClient;
import com.elvazo.ltsdk.art.core.utils.ThreadPools;
import com.elvazo.ltsdk.art.core.utils.HttpCallback;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;
import com.elvazo.ltsdk.art.platform.custom.recycler.MsCustomRecyclerFeedAd;

import java.io.IOException;
import java.util.HashMap;

public class FeedChangeIntertitial implements IIntertitialChangeAd<MsCustomRecyclerFeedAd> {

	private MsCustomRecyclerFeedAd ad;
	private static final String TAG = "FeedChangeIntertitial";
	private final IntertitialChangeAdapter intertitialChangeAdapter;
	/**
	 * 1 is the default layout; it becomes 2 only when the measured media is taller than it is
	 * wide. For example, 720x1280 gives 2, while 1080x1080 stays 1.
	 */
	private int layoutType=1;
	/**
	 * Width and height stay 0 when the video path launches without a measured frame.
	 */
	private int width;
	private int height;
	private LtAdSlot adSlot;


	public FeedChangeIntertitial(IntertitialChangeAdapter intertitialChangeAdapter) {
		this.intertitialChangeAdapter = intertitialChangeAdapter;
	}

	@Override
	public void createIntertitialAd(Context context, MsCustomRecyclerFeedAd ad, LtAdSlot adSlot, CustomInfo customInfo) {
		this.ad = ad;
		this.adSlot = adSlot;
	}

	@Override
	public void showAd(Activity activity) {
		try {
			showNativeAd(activity);
		} catch (Throwable e) {
			if (intertitialChangeAdapter != null) {
				intertitialChangeAdapter.changeRenderError(AdErrorCode.RENDER_ERROR, "show ad error");
			}
			e.printStackTrace();
		}
	}
	private void jumpToActivity(Context context){
		// The video path registers this wrapper as the SDK ad, while the image path registers the
		// feed ad itself.
		LtInterstitialActivity.setSdkAd(this);
		LtInterstitialActivity.setAdWrapper(intertitialChangeAdapter);
		Intent intent = new Intent(context, LtInterstitialActivity.class);
		intent.putExtra("isVideoAutoPlay",intertitialChangeAdapter.getAdLoader().getIsVideoAutoPlay());
		intent.putExtra("isClickToClose", intertitialChangeAdapter.getAdLoader().getIsClickToClose());
		intent.putExtra("layout_type",layoutType);
		intent.putExtra("layout_width",width);
		intent.putExtra("layout_height",height);
		context.startActivity(intent);
	}
	private void loadVideoType(Activity context) {
		// 在后台线程取视频首帧以确定横竖屏布局
		ThreadPools.executor.execute(new SafeRunnable() {
			@Override
			public void safeRun() {
				try {
					// Times the first-frame grab so that slow sources don't get their dimensions
					// used.
					long startTime = System.currentTimeMillis();
					MediaMetadataRetriever retriever = new MediaMetadataRetriever();
					Bitmap videoBitmap;
					try {
						retriever.setDataSource(ad.getImgUrls()[0], new HashMap());
						videoBitmap = retriever.getFrameAtTime();
					} finally {
						try {
							retriever.release();
						} catch (Throwable releaseError) {
							releaseError.printStackTrace();
						}
					}
					long endTime = System.currentTimeMillis();
					long time = endTime - startTime;
					// Dimensions are applied only for a frame obtained in under 1000 ms; these are
					// set and the activity is launched on the UI thread. A missing or slow frame
					// launches right away from the pool thread, using layout 1 and zero size.
					if (videoBitmap != null && time<1000){
						SdkHandler.runOnMainThread(new SafeRunnable() {
							@Override
							public void safeRun() {
								try {
									height = videoBitmap.getHeight();
									width = videoBitmap.getWidth();
									if (height>width){
										layoutType = 2;
									}
									jumpToActivity(context);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}else {
						jumpToActivity(context);
					}
				} catch (Throwable e) {
					// Any failure while reading the video, such as a bad data source, becomes a
					// render error instead of a launch.
					if (intertitialChangeAdapter != null) {
						intertitialChangeAdapter.changeRenderError(AdErrorCode.RENDER_ERROR, "插屏视频渲染失败");
					}
					e.printStackTrace();
				}
			}
		});
	}
	private void loadImageType(Activity context,String url) {
		HttpClient.get(url, new HttpCallback() {
			@Override
			public void onFailure(IOException e) {
				if (intertitialChangeAdapter != null) {
					intertitialChangeAdapter.changeRenderError(AdErrorCode.RENDER_ERROR, "load image error");
				}
			}
			@Override
			public void onResponse(HttpResponse<byte[]> response) throws IOException {
				try {
					if (response.isSuccessful()) {
						byte[] data = null;
						try {
							data = response.getResponseBody();
							// An empty or missing body is a render error. A body that can't be
							// decoded gives a null bitmap, throws at getWidth, and is caught below
							// as the same error.
							if (data != null && data.length > 0) {
								Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
								width = bitmap.getWidth();
								height = bitmap.getHeight();
								if (height > width){
									layoutType = 2;
								}

								LtInterstitialActivity.setSdkAd(ad);
								LtInterstitialActivity.setAdWrapper(intertitialChangeAdapter);
								Intent intent = new Intent(context, LtInterstitialActivity.class);
								intent.putExtra("isVideoAutoPlay",
										intertitialChangeAdapter.getAdLoader().getIsVideoAutoPlay());
								intent.putExtra("isClickToClose", intertitialChangeAdapter.getAdLoader().getIsClickToClose());
								intent.putExtra("layout_type",layoutType);
								intent.putExtra("layout_width",width);
								intent.putExtra("layout_height",height);
								context.startActivity(intent);
							} else {
								if (intertitialChangeAdapter != null) {
									intertitialChangeAdapter.changeRenderError(AdErrorCode.RENDER_ERROR, "load image error");
								}
							}
						}catch (Throwable e){
							if (intertitialChangeAdapter != null) {
								intertitialChangeAdapter.changeRenderError(AdErrorCode.RENDER_ERROR, "load image error");
							}
							e.printStackTrace();
						}
					} else {
						if (intertitialChangeAdapter != null) {
							intertitialChangeAdapter.changeRenderError(AdErrorCode.RENDER_ERROR, "load image error");
						}
					}
				}catch (Throwable e){
					if (intertitialChangeAdapter != null) {
						intertitialChangeAdapter.changeRenderError(AdErrorCode.RENDER_ERROR, "load image error");
					}
					e.printStackTrace();
				}

			}
		});
	}

	private void showNativeAd(Activity context) {
		// A null activity makes the show do nothing: no error is reported and no activity is
		// launched.
		if (context != null) {
			LtInterstitialActivity.setCustomAd(intertitialChangeAdapter);
			// Any pattern type other than 2 is treated as an image and loads the first image URL.
			// Type 2 is treated as a video, whose URL also sits in the first slot of getImgUrls.
			if (ad.getAdPatternType() != 2){
				loadImageType(context,ad.getImgUrls()[0]);
			}else {
				try {
					// The video URL is checked before any frame is read; an invalid link is
					// reported as a render error without starting the activity.
					HttpRequester.checkUrl(ad.getImgUrls()[0], new HttpRequester.UrlValidationListener() {
						@Override
						public void fail() {
							LogUtil.d(TAG,"videoLinkValid=false");
							if (intertitialChangeAdapter != null) {
								intertitialChangeAdapter.changeRenderError(AdErrorCode.RENDER_ERROR, "插屏视频渲染失败");
							}
						}

						@Override
						public void success() {
							LogUtil.d(TAG,"videoLinkValid=true");
							loadVideoType(context);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
