/*
 * Shows an interstitial ad either as a dialog or by launching a full-screen activity, chosen on
 * each call from the ad's dialog_style config value. The dialog path replaces any earlier dialog
 * and keeps the new one in dialog. The activity path stores this ad in AdRegistry.biddingAds under
 * a fresh id and passes only that id to the activity. shouldUsePortrait picks the portrait or
 * landscape activity class, and the event is reported to AdEventTracker only after either path
 * succeeds.
 */
package com.elvazo.ltadsdk.adcore

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import com.elvazo.ltadsdk.adx.ad.interstitial.AdxInterstitialActivity
import com.elvazo.ltadsdk.adx.ad.interstitial.AdxInterstitialLandscapeActivity
import com.elvazo.ltadsdk.api.SYAdLoadParams
import com.elvazo.ltadsdk.api.ad.SYInterstitialAd

/**
 * 插屏广告实现类。
 * 支持半屏弹窗和全屏Activity两种展示模式，根据dialog_style配置决定。
 * 全屏模式下根据SDK加载参数中的方向配置自动选择竖屏或横屏Activity。
 */
class InterstitialAd2(source: AdItem) : AbstractBiddingAd(source), SYInterstitialAd {

    /**
     * Set through setAdInteractionListener; show reports whether it is still null, and destroy
     * clears it only when isAdAliveSafe returns false.
     */
    var interactionListener: SYInterstitialAd.AdInteractionListener? = null
    /** 半屏弹窗对象 */
    var dialog: InterstitialDialog? = null

    /** 设置广告交互回调 */
    override fun setAdInteractionListener(listener: SYInterstitialAd.AdInteractionListener) {
        interactionListener = listener
    }

    /**
     * 展示插屏广告。
     * 根据dialog_style配置选择半屏弹窗或全屏Activity展示。
     * 全屏模式下根据方向配置选择竖屏或横屏Activity。
     */
    override fun show(activity: Activity) {
        // 判断是否使用半屏弹窗样式，读取失败时按全屏处理
        val dialogStyle = try {
            // The safe cast also turns a value of any other type into null, so a string "true"
            // still leads to the full-screen path.
            source.getConfigValue("dialog_style", "false").toBoolean()
        } catch (e: Throwable) {
            null
        }
        if (dialogStyle == true) {
            // 半屏弹窗模式
            try {
                // Dismissing the earlier dialog before creating the next one means this ad
                // references at most one dialog, which destroy can then close.
                dialog?.dismiss()
                InterstitialDialog(activity).also { dialog = it }.showAd(this@InterstitialAd2)
            } catch (e: Throwable) {
                SdkLogger.logException(e)
                // Returning here skips the event report below, so the report is sent only after a
                // display attempt that did not throw.
                return
            }
        } else {
            // 全屏Activity模式
            try {
                // The counter update and the map insert run together under AdRegistry.lock, and
                // each call takes the next lower counter value, so repeated shows register under
                // different ids.
                val dataId = synchronized(AdRegistry) {
                    try {
                        val newId = AdRegistry.idCounter.decrementAndGet()
                        AdRegistry.biddingAds.put(newId, this@InterstitialAd2)
                        newId
                    } catch (e: Throwable) {
                        SdkLogger.logException(e)
                        // If registration throws, id 0 is still passed to the activity.
                        0
                    }
                }
                val intent = if (shouldUsePortrait(activity)) {
                    Intent(activity, AdxInterstitialActivity::class.java)
                } else {
                    Intent(activity, AdxInterstitialLandscapeActivity::class.java)
                }
                intent.putExtra("get_data_key", dataId)
                ScreenUtils.startActivity(intent, activity)
            } catch (e: Throwable) {
                SdkLogger.logException(e)
                return
            }
        }
        try {
            // The second argument is true when no interaction listener was set before show was
            // called.
            AdEventTracker.reportLoadStart(source, interactionListener == null)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    /**
     * 判断是否应使用竖屏Activity。
     * 根据SDK加载参数中的方向配置和设备当前方向决定。
     */
    fun shouldUsePortrait(activity: Activity): Boolean {
        try {
            val currentOrientation = activity.resources.configuration.orientation
            SdkLogger.debug("orientation=$currentOrientation")
            val loadParams = source.params
            // Cases: LANDSCAPE gives false, and AUTO with the device in landscape gives false. Any
            // other setting gives true, for example portrait while the device is in landscape.
            if (loadParams != null) {
                // 根据SDK加载参数中的方向配置
                if (loadParams.orientation == SYAdLoadParams.AD_ORI_LANDSCAPE) {
                    return false
                }
                if (loadParams.orientation == SYAdLoadParams.AD_ORI_AUTO &&
                    currentOrientation == Configuration.ORIENTATION_LANDSCAPE
                ) {
                    return false
                }
            } else {
                // 无加载参数时根据设备当前方向判断
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return false
                }
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            // Any failure falls back to the portrait activity.
            return true
        }
        return true
    }

    /** 销毁广告，释放资源和弹窗引用 */
    override fun destroy() {
        try {
            super.destroy()
            if (!isAdAliveSafe()) {
                interactionListener = null
            }
            dialog?.dismiss()
            dialog = null
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }
}
