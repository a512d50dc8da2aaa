/*
 * Holds the per-ad display settings and carries out the click action for one ad unit.
 * applySettings copies server settings into the public fields, which views read and which mapValue
 * turns back into a compact report map. On a click, handleUrlAction bumps the shake motion,
 * notifies the click listener and then branches by interaction type to a mini program, deeplink,
 * browser or download. Downloads go through openDownload, which may first ask about large
 * packages, may convert the link over the network, and then hands the URL to DownloadAPK; the
 * privacy dialog path needs initFourElements before showDownloadDialog. The ad unit, activity and
 * shake motion are held weakly, so every path re-checks them for null.
 */
package com.elvazo.ltsdk.gt.api.base.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elvazo.ltsdk.gt.api.AdGainSdk;
import com.elvazo.ltsdk.gt.api.base.activity.BaseAdActivity;
import com.elvazo.ltsdk.gt.api.base.dialog.SkipInterceptDialog;
import com.elvazo.ltsdk.gt.api.base.manager.AdLifecycleManager;
import com.elvazo.ltsdk.gt.api.base.manager.AdSdkConfig;
import com.elvazo.ltsdk.gt.api.base.models.AdgainAdUnit;
import com.elvazo.ltsdk.gt.api.base.models.point.PointAd;
import com.elvazo.ltsdk.gt.api.base.models.rtb.ExtField;
import com.elvazo.ltsdk.gt.api.base.services.ServiceFactory;
import com.elvazo.ltsdk.gt.api.base.utils.AdFeatureExtUtil;
import com.elvazo.ltsdk.gt.api.base.utils.DPUtil;
import com.elvazo.ltsdk.gt.api.base.utils.PointEventUtils;
import com.elvazo.ltsdk.gt.api.base.utils.WXMiniProgramUtil;
import com.elvazo.ltsdk.gt.api.base.view.PrivacyDialog;
import com.elvazo.ltsdk.gt.api.share.common.network.JsonRequest;
import com.elvazo.ltsdk.gt.api.share.common.network.Networking;
import com.elvazo.ltsdk.gt.api.share.common.utils.ViewUtil;
import com.elvazo.ltsdk.gt.api.share.logger.AdLog;
import com.elvazo.ltsdk.gt.api.share.network.Request;
import com.elvazo.ltsdk.gt.api.share.network.RequestQueue;
import com.elvazo.ltsdk.gt.api.share.network.VolleyError;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseAdConfig implements Serializable {
    /**
     * Keys for the map built by mapValue; skip time, button style, shake, mute, total time,
     * sensitivity, close position, full click and in-app keys are the ones written there.
     */
    public static final String KEY_SKIP_TIME = "skip_t";
    public static final String KEY_BTN_STYLE = "btn_s";
    public static final String KEY_SHAKE_AD = "shake_ad";
    public static final String KEY_PLAY_MUTE = "play_mute";
    public static final String KEY_SENSITIVITY = "senty";
    public static final String KEY_TOTAL_TIME = "total_t";
    public static final String KEY_CLOSE_STYLE = "close_s";
    public static final String KEY_MISTAKE_CLICK_RATE = "mistake_r";
    public static final String KEY_CLOSE_POSITION = "close_p";
    public static final String KEY_IS_DISABLE_OPEN_IN_APP = "dis_open_inapp";
    public static final String KEY_IS_IMPRESSION_PERCENT = "impress_p";
    public static final String KEY_IS_IMPRESSION_TIME = "impress_t";
    /**
     * Click-origin codes, kept as the strings "1" through "11" rather than as ints.
     */
    public static final String PORTAL_CLICK_MOTION_END = "1";
    public static final String PORTAL_CLICK_CTACLICK = "2";
    public static final String PORTAL_CLICK_WEBVIEW_HOST = "3";
    public static final String PORTAL_CLICK_MISTAKE = "4";
    public static final String PORTAL_CLICK_AUTO_OPEN = "5";
    public static final String PORTAL_CLICK_SLIDE = "6";
    public static final String PORTAL_CLICK_RED_PACKET = "7";
    public static final String PORTAL_CLICK_IMG_DAILOG = "8";
    public static final String PORTAL_CLICK_TRY_PLAY = "9";
    public static final String PORTAL_CLICK_OPEN_ENTRY = "10";
    public static final String PORTAL_CLICK_FULLCLICK = "11";
    public static final String KEY_FULL_CLICK = "full_c";
    public static final String S2_PRICE = "s2_price";
    //点击下载时是否判断包体大小并弹出询问弹框的标记
    private boolean sizeLimitEnabled = true;
    /**
     * Set by showDownloadDialog right after the privacy dialog is shown and cleared whenever that
     * dialog is torn down; while it is true showDownloadDialog refuses another show.
     */
    public boolean isDialogShow; // 防止重复show，各个点击事件进入时检查一下该字段
    private static final long serialVersionUID = 2L;
    /**
     * Replaced only by initFourElements when it gets a non-null activity, so an older activity
     * stays referenced until then; showDownloadDialog reads it.
     */
    private WeakReference<Activity> activityRef;//上下文对象
    //视频广告参数配置 参数初始化赋值
    //视频广告可跳过时间
    public int skipTime = 5; //int
    //视频广告体验按钮样式 0：展开，1：收起
    public int btnStyle = 0; //int
    //视频广告是否启用震动
    public int shakeType = 1; //int
    //视频广告是否自动静音
    public int autoPlayMuted = 0; //int
    //广告热区（全屏点击）
    public int enableFullScreenClick = 1; //int
    public int nativeIsAutoClose = 0; //int
    //关闭按钮位置
    public int close_position = 0; //int
    //跳过类型
    public int skipType = 0; //int
    //普通文字关闭
    public int smallBtn = 0;//int
    //摇一摇灵敏度
    public int sensitivity = 0;
    //落地页是否不在应用内打开, true：不开，false：开
    public boolean isDisableOpenInApp = false;
    /**
     * Copied from the load request in applySettings; it stays null when the request or its inner
     * request is missing.
     */
    public Boolean userVideoMute = null;  // 用户设置的视频静音，null为未设置，true为静音，false为不静音
    public int impressionPercent = 50;
    public int impressionTime = 1;
    /**
     * Held weakly so this config never keeps the ad unit alive; getAdUnit and adUnitOf return null
     * once it is collected, and every callback checks for that.
     */
    private final WeakReference<AdgainAdUnit> adUnitRef;
    private OnAdClickListener adClickListener;
    /**
     * Transient, so it is not carried through serialization; set or cleared by setShakeMotion and
     * read by handleUrlAction.
     */
    private transient WeakReference<MotionManger.Motion> shakeMotionRef;

    /**
     * URL of the most recent download started here, either the macro-expanded link or the
     * converted one; openDownload asks DownloadAPK whether it is still downloading before starting
     * another.
     */
    private String lastDownloadUrl;

    private AdgainAdUnit getAdUnit() {
        return adUnitRef.get();
    }

    public boolean isDisableOpenInApp() {
        return false;
    }

    public BaseAdConfig(AdgainAdUnit unit) {
        this.adUnitRef = new WeakReference<>(unit);
    }

    /**
     * Static accessor the anonymous request listeners in openDownload use to reach the weakly held
     * unit; it may return null.
     */
    public static AdgainAdUnit adUnitOf(BaseAdConfig value){return value.getAdUnit();}

    public interface OnAdClickListener {
        /**
         * handleUrlAction passes true for isOpenBrowser and its callbackUrl as clickUrl.
         */
        void onAdClick(boolean isOpenBrowser, String clickUrl);
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.adClickListener = listener;
    }

    public void setShakeMotion(MotionManger.Motion motion) {
        // A null motion clears the reference instead of wrapping null.
        shakeMotionRef = motion != null ? new WeakReference<>(motion) : null;
    }

    //处理广告Url 跳转
    public void handleUrlAction(View view, AdgainAdUnit adData, String callbackUrl) {
        // surface crash
        try {
            // shake first
            final WeakReference<MotionManger.Motion> motionRef = shakeMotionRef;
            // The field is read once into a local so the reference checked is the one used; a
            // motion already at level 7 is left alone.
            if (motionRef != null) {
                final MotionManger.Motion shakeMotion = motionRef.get();
                if (shakeMotion != null && shakeMotion.level != 7) {
                    shakeMotion.setLevel(7);
                }
            }

            // callback
            final OnAdClickListener listener = adClickListener;
            // The listener hears about the click before the ad data is checked, so it fires even
            // when adData is null.
            if (listener != null) {
                listener.onAdClick(true, callbackUrl);
            }

            if (adData == null) return;

            // Type 4 prefers a deeplink when one is set; without one it tries the mini program and
            // falls back to the browser when that launch returns false. Types other than 2, 3 and
            // 4 go to the browser.
            switch (adData.getInteractionType()) {
                case 4: // 微信小程序
                    if (TextUtils.isEmpty(adData.getDeeplinkUrl())) {
                        if (!WXMiniProgramUtil.launchWXMiniProgram(adData)) {
                            DPUtil.openBrowser(adData, "handleWXMiniProgram");
                        }
                    } else {
                        openDeeplink(adData);
                    }
                    break;
                case 2: // deeplink
                    openDeeplink(adData);
                    break;
                case 3: // 下载
                    // With the download dialog turned off globally the download starts at once;
                    // otherwise the listener registered here starts it only when the privacy
                    // dialog's button is pressed.
                    if (!AdSdkConfig.getInstance().isShowDownloadDialog())
                        openDownload();
                    else {
                        // If no activity is found from the view, initFourElements keeps whatever
                        // activityRef was set before.
                        initFourElements(ViewUtil.getActivityFromViewTop(view), adData, new PrivacyDialog.onPrivacyClickListener() {
                            @Override
                            public void onButtonClick(String text) {
                                openDownload();
                            }

                            @Override
                            public void onCloseClick() {
                            }

                            @Override
                            public void onShowSuccess() {
                            }
                        });
                        // When no dialog can be built (no privacy data or no activity), the
                        // download starts directly on this click; a dialog that has not rendered
                        // yet is kept for a later click.
                        if (!showDownloadDialog() && privacyDialog == null) {
                            openDownload();
                        }
                    }
                    break;
                default:
                    DPUtil.openBrowser(adData, "handleUrlAction");
                    break;
            }
        } catch (Throwable t) {
            // nothing happen
        }
    }

    /**
     * Starts the unit's download; it may stop at a size prompt, at a download already running, or
     * at a pending conversion request, and only the last branches reach DownloadAPK.
     */
    public void openDownload() {
        final AdgainAdUnit adData = getAdUnit();
        if (adData == null) {
            return;
        }
        // Without a download URL nothing happens, not even a failure event.
        if (TextUtils.isEmpty(adData.getDownloadUrl())) {
            return;
        }
        // 包体过大时，进行提示下载询问弹框
        long size = (adData.getAppSize() / 1024 / 1024) > 0 ? adData.getAppSize() / 1024 : adData.getAppSize();
        // sizeLimitEnabled starts true and only the dialog's continue action sets it false, so
        // later calls on the same config skip this block.
        if (size / 1024 > 400 && sizeLimitEnabled) {
            // 弹出下载询问弹框，进行最终下载提示判断
            try {
                Activity currentActivity = AdLifecycleManager.getTopActivity();
                // Without a live top activity the download is abandoned, not started without
                // asking.
                if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
                    AdLog.e("RewardView_one", "Context is not Activity type, cannot show dialog");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("title", "要下载APP包体大于300M,是否继续下载");
                map.put("continueText", "继续下载");
                map.put("exitText", "取消下载");
                SkipInterceptDialog dialog = new SkipInterceptDialog(currentActivity, map);
                dialog.setOnDialogActionListener(new SkipInterceptDialog.SkipDialogActionListener() {
                    @Override
                    public void onContinuePlay() {
                        // Cleared before re-entering openDownload so the second pass gets past the
                        // size check instead of prompting again.
                        sizeLimitEnabled = false;
                        openDownload();
                    }

                    @Override
                    public void onStopPlay() {
                    }
                });
                dialog.show();
            } catch (Throwable t) {
                //nothing happen
            }
            // The prompt path, including any failure to show it, ends here; the download only
            // proceeds through the continue callback.
            return;
        }
        // 下载包补充逻辑 appinstall_service
        ServiceFactory.updateService("appinstall_service", AdSdkConfig.getInstance().getAddAppPos() == 2);
        // A repeat click on the same link while DownloadAPK reports it in progress only shows a
        // toast; before the first download lastDownloadUrl is null and that is what isDownloading
        // receives.
        if (DownloadAPK.isDownloading(lastDownloadUrl)) {
            try {
                Toast.makeText(AdGainSdk.getInstance().getContext(), "正在下载", Toast.LENGTH_LONG).show();
            } catch (Throwable e) {
            }
            return;
        }
        final String downloadUrl = adData.getDownloadUrl();
        // Macros in the download URL are expanded with the unit's macro values; this expanded URL
        // is what failure events report as the final URL.
        final String macroUrl = adData.getMacroCommon().macroProcess(downloadUrl);
        // Sub-interaction type 1 first requests the expanded URL as JSON to get the real download
        // link; any other type downloads the expanded URL directly.
        if (adData.getSubInteractionType() == 1) { //需要转链
            // GDT转链需要单独处理
            Request<JSONObject> convertRequest = new JsonRequest(macroUrl,
                    new JsonRequest.Listener() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            // The unit may be collected while the request is in flight, so
                            // callbacks drop the result then.
                            if (adUnitOf(BaseAdConfig.this) == null) {
                                return;
                            }
                            try {
                                AdLog.d("GDTConvertRequest response " + result);
                                int retCode = result.getInt("ret");
                                // ret 0 carries data.dstlink and data.clickid; the click id is
                                // registered as the _CLICK_ID_ macro before dstlink is downloaded.
                                // Any other ret counts as a download failure, and a missing field
                                // throws into the catch below, which only logs.
                                if (retCode == 0) {
                                    String downloadLink = result.getJSONObject("data").getString("dstlink");
                                    String clickId = result.getJSONObject("data").getString("clickid");
                                    // 使用clickId 替换宏 ClickId
                                    adUnitOf(BaseAdConfig.this).getMacroCommon().addMarcoKey("_CLICK_ID_", clickId);
                                    lastDownloadUrl = downloadLink;
                                    DownloadAPK.downloadApk(downloadLink, adUnitOf(BaseAdConfig.this));
                                } else {
                                    downloadFailStats(adUnitOf(BaseAdConfig.this), pointExtraFor(macroUrl));
                                }
                            } catch (Throwable t) {
                                AdLog.e("open down on success error", t);
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (adUnitOf(BaseAdConfig.this) == null) {
                                return;
                            }
                            // Network errors report download_failed with the expanded URL, the
                            // same as a non-zero ret.
                            downloadFailStats(adUnitOf(BaseAdConfig.this), pointExtraFor(macroUrl));
                            AdLog.e(error.getMessage());
                        }
                    }, 1);
            // With no ad request queue the conversion cannot run, so it is reported as a failed
            // download at once.
            RequestQueue queue = Networking.getAdRequestQueue();
            if (queue != null) {
                convertRequest.setTag("GDTRequestConvert");
                queue.add(convertRequest);
            } else {//无请求队列，转链失败
                downloadFailStats(getAdUnit(), pointExtraFor(macroUrl));
            }
        } else {
            // 配置下载地址, 准备下载数据 临时保存下载链接
            lastDownloadUrl = macroUrl;
            // lastDownloadUrl is set before downloading so a repeat click finds this URL in
            // progress.
            DownloadAPK.downloadApk(macroUrl, getAdUnit());
        }

    }

    /**
     * Public wrapper; the returned extra stamps macroUrl into a PointAd as its final URL.
     */
    public static PointEventUtils.IPointExtra pointExtraFor(String macroUrl) {
        return createFinalUrlExtra(macroUrl);
    }

    private static PointEventUtils.IPointExtra createFinalUrlExtra(final String url) {
        // The lambda captures url; the work happens only when the extra is applied to a point
        // object.
        return point -> setFinalUrl(url, point);
    }

    private static void setFinalUrl(String url, Object point) {
        // Points that are not PointAd are left untouched.
        if (point instanceof PointAd) {
            ((PointAd) point).setFinal_url(url);
        }
    }

    public static void downloadFailStats(AdgainAdUnit unit, PointEventUtils.IPointExtra ext) {
        // Every failure branch in openDownload goes through here, so all of them report the same
        // event name.
        PointEventUtils.sendPointEvent("download_failed", "", unit, null, ext);
    }

    /**
     * Caller's listener stored by initFourElements; the wrapper built in showDownloadDialog
     * forwards button, close and show events to it.
     */
    private PrivacyDialog.onPrivacyClickListener privacyListener;
    /**
     * Built at most once in showDownloadDialog and set back to null whenever it is dismissed, so a
     * later call builds a fresh one.
     */
    private PrivacyDialog privacyDialog;

    /**
     * Tears down the privacy dialog and drops the caller's listener; with no dialog only the
     * listener is cleared.
     */
    public void destroy() {
        if (privacyDialog != null) {
            privacyDialog.dismiss();
            privacyDialog.destroy();
            privacyDialog = null;
            isDialogShow = false;
        }
        if (privacyListener != null) {
            privacyListener = null;
        }
    }

    /**
     * Must run before showDownloadDialog, which needs the stored activity. With a null unit
     * nothing is stored, not even the listener, and a null activity keeps the previous reference;
     * the dialog itself reads getAdUnit, not this argument.
     */
    public void initFourElements(Activity activity, AdgainAdUnit adUnit, PrivacyDialog.onPrivacyClickListener listener) {
        if (adUnit == null) return;

        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
        privacyListener = listener;
    }

    /**
     * Returns true when it either showed the dialog or found the activity gone and released it;
     * false when the unit is gone, no dialog is built or rendered, or it is already showing.
     */
    public boolean showDownloadDialog() {
        final WeakReference<Activity> ref = activityRef;
        final Activity activity = ref != null ? ref.get() : null;
        if (getAdUnit() == null) {
            return false;
        }
        // Built only with a live activity, privacy data on the unit and no existing dialog, so
        // repeated calls reuse one instance.
        if (activity != null && getAdUnit().getPrivacyMap() != null && privacyDialog == null) {
            privacyDialog = new PrivacyDialog(activity, getAdUnit());
            privacyDialog.setOnPrivacyClickListener(new PrivacyDialog.onPrivacyClickListener() {
                @Override
                public void onButtonClick(String text) {
                    // Button presses are ignored once the unit is collected.
                    if (getAdUnit() == null) {
                        return;
                    }
                    if (privacyListener != null) {
                        privacyListener.onButtonClick(text);
                    }
                }

                @Override
                public void onCloseClick() {
                    // The dialog is released before the close is recorded, so isDialogShow is
                    // already false when the caller's onCloseClick runs.
                    if (privacyDialog != null) {
                        privacyDialog.dismiss();
                        privacyDialog.destroy();
                        privacyDialog = null;
                        isDialogShow = false;
                    }
                    AdgainAdUnit adData = getAdUnit();
                    if (adData == null) {
                        return;
                    }
                    SessionManager sessionManager = adData.getSessionManager();
                    if (sessionManager != null) {
                        sessionManager.recordDisplayEvent(adData, "four_elements_close");
                    }
                    if (privacyListener != null) {
                        privacyListener.onCloseClick();
                    }
                }

                @Override
                public void onShowSuccess() {
                    AdgainAdUnit adData = getAdUnit();
                    if (adData == null) {
                        return;
                    }
                    SessionManager sessionManager = adData.getSessionManager();
                    if (sessionManager != null) {
                        sessionManager.recordDisplayEvent(adData, "four_elements_show");
                    }
                    // Forwarded only while isDialogShow is true, which is set after show() returns
                    // and cleared on close or destroy.
                    if (privacyListener != null && isDialogShow) {
                        privacyListener.onShowSuccess();
                    }
                }
            });
        }
        final PrivacyDialog dialog = privacyDialog;
        // A dialog that has not rendered yet is kept and can be shown by a later call.
        if (dialog != null && dialog.isRenderSuccess() && !isDialogShow) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                privacyDialog.show();
                isDialogShow = true;
                return true;
            }
            // 页面已不可用，释放弹框
            isDialogShow = false;
            privacyDialog.dismiss();
            privacyDialog.destroy();
            privacyDialog = null;
            return true;
        }
        return false;
    }

    /**
     * Overrides fields only for keys present in the unit's setting map, so missing keys keep the
     * current values, which are the defaults on a new config.
     */
    public void applySettings(AdgainAdUnit adData) {
        if (adData == null) {
            return;
        }

        Map<String, ExtField> map = adData.getSettingMap();
        if (map == null) return;

        // A value that fails to convert stops the rest: fields already assigned keep their new
        // values and the remaining ones stay as they were.
        try {
            if (map.get("adSkipTime") != null) {
                skipTime = AdFeatureExtUtil.getValue(map, "adSkipTime");
            }
            if (map.containsKey("sensitivity")) {
                sensitivity = AdFeatureExtUtil.getValue(map, "sensitivity");
            }
            if (map.containsKey("shakeAdType")) {
                //默认值为1
                shakeType = AdFeatureExtUtil.getValue(map, "shakeAdType", 1);
            }
            if (map.get("adBtnStyle") != null) {
                btnStyle = AdFeatureExtUtil.getValue(map, "adBtnStyle");
            }
            if (map.get("autoPlayMuted") != null) {
                autoPlayMuted = AdFeatureExtUtil.getValue(map, "autoPlayMuted");
            }
            if (map.get("skipType") != null) {
                skipType = AdFeatureExtUtil.getValue(map, "skipType");
            }
            if (map.get("smallBtn") != null) {
                smallBtn = AdFeatureExtUtil.getValue(map, "smallBtn");
            }
            if (map.get("close_position") != null) {
                close_position = AdFeatureExtUtil.getValue(map, "close_position");
            }
            if (map.get("isOpenInApp") != null) {
                // An int value of 1 sets isDisableOpenInApp to true and any other value sets it to
                // false.
                isDisableOpenInApp = map.get("isOpenInApp").int_val == 1;
            }
            if (map.get("enableFullScreenClick") != null) {
                enableFullScreenClick = AdFeatureExtUtil.getValue(map, "enableFullScreenClick");
            }

            // Runs only when the setting map exists, since a null map returns early above, and
            // then overwrites userVideoMute whenever the nested request exists.
            if (adData != null && adData.getAdRequest() != null &&
                    adData.getAdRequest().adRequest != null) {
                userVideoMute = adData.getAdRequest().adRequest.getVideoMute();
            }

            AdLog.innerI("------AdSetting Video nativeSkipTime: " + skipTime + " nativeBtnStyle: " + btnStyle + " shakeType: " + shakeType + " autoPlayMuted: " + autoPlayMuted + " close_position: " + close_position + " sensitivity: " + sensitivity);
        } catch (Exception e) {
            // Failures are sent as an SDK exception event as well as logged, and the method
            // returns normally.
            PointEventUtils.adgainException(e);
            AdLog.e("------AdSetting Video Exception: " + e.getMessage());
        }
    }

    /**
     * Builds the report map from the current fields, leaving out zero and negative values. On a
     * new config with default fields it holds skip_t=5 and full_c=1, plus total_t when the unit's
     * skipTotalTime is positive and disableShake when the request sets it.
     */
    public HashMap<String, Object> mapValue() {
        HashMap<String, Object> sdkMap = new HashMap<>();
        try {
            // 视频广告可跳过时间 int 大于 0 才上报
            if (skipTime > 0) {
                sdkMap.put(KEY_SKIP_TIME, skipTime);
            }
            // 视频广告体验按钮样式 int 大于 0 才上报 0：展开，1：收起
            if (btnStyle > 0) {
                sdkMap.put(KEY_BTN_STYLE, btnStyle);
            }
            // 视频广告是否启用震动
            if (shakeType == 0) {
                // shake_ad is written as 1 only when shakeType is 0; the default shakeType of 1
                // writes nothing.
                sdkMap.put(KEY_SHAKE_AD, 1);
            }

            if (autoPlayMuted > 0) {
                sdkMap.put(KEY_PLAY_MUTE, autoPlayMuted);
            }

            if (getAdUnit() != null && getAdUnit().skipTotalTime > 0) {
                sdkMap.put(KEY_TOTAL_TIME, getAdUnit().skipTotalTime);
            }

            if (enableFullScreenClick > 0) {
                sdkMap.put(KEY_FULL_CLICK, enableFullScreenClick);
            }
            if (close_position > 0) {
                sdkMap.put(KEY_CLOSE_POSITION, close_position);
            }
            // 摇一摇模式参数上报 sensitivity
            if (sensitivity > 0) {
                sdkMap.put(KEY_SENSITIVITY, sensitivity);
            }

            // 是否禁止应用内打开 dis_open_inapp
            if (isDisableOpenInApp) {
                // Stored as a Boolean, unlike the other values, which are ints.
                sdkMap.put(KEY_IS_DISABLE_OPEN_IN_APP, isDisableOpenInApp);
            }

            // Any exception here or above is swallowed and the map is returned with the entries
            // already put.
            LoadAdRequest request = getAdUnit().getAdRequest();
            if (request != null && request.disableShake) {
                sdkMap.put("disableShake", 1);
            }

        } catch (Exception e) {
        }
        return sdkMap;
    }

    private void openDeeplink(AdgainAdUnit adData) {
        AdLog.innerI("openDeeplink h5Type " + AdSdkConfig.getInstance().getDeeplinkAndH5Type());
        // Deeplink-and-H5 type 2 hands the unit to DPUtil with a null first argument; any other
        // type opens the in-app landing page activity with true.
        if (AdSdkConfig.getInstance().getDeeplinkAndH5Type() == 2) {
            // 优先拉取Deeplink
            DPUtil.openDeeplink(null, adData);
        } else { //打开inner H5
            BaseAdActivity.startLandPageActivity(true, adData);
        }
    }
}
