/*
 * The reward video's screen: the ad's picture (or its video when it has one), a countdown that
 * turns into the reward-arrived text after the reward delay, and a close button once the
 * countdown ends. Shown, click, reward, complete and close go to the ad's listener.
 */
package com.elvazo.ltadsdk.adcore

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

class RewardView(context: Context, val ad: RewardVideoAd) : BaseAdView(context, null, 0) {
    val countdownText = TextView(context)
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val closeView = ImageView(context)
    var rewarded = false
    val durationMs: Long = (ad.source.videoResource?.duration?.takeIf { it > 0 } ?: 15) * 1000L
    val rewardDelaySeconds: Long = ad.source.getConfigValue("reward_delay", (durationMs / 1000).toString()).toLongOrNull() ?: (durationMs / 1000)
    private var timer: CountDownTimer? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(countdownText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        addView(closeView, LayoutParams(ScreenUtils.dpToPx(24), ScreenUtils.dpToPx(24), Gravity.TOP or Gravity.END))
        closeView.setImageResource(com.elvazo.ltadsdk.R.mipmap.ltad_icon_close)
        closeView.visibility = GONE
        closeView.setOnClickListener { close() }
        imageView.setOnClickListener { handleClick() }
        setAd(ad)
        ImageLoader.load(imageView, ad.source.imageUrl() ?: "", null)
    }

    /** Starts the countdown and counts the ad as shown. */
    fun start() {
        markAndShow()
        val tick = CountdownTickAction(this, 0L, true, durationMs)
        val done = RewardArrivedAction(this, 0L, rewarded, durationMs)
        timer = object : CountDownTimer(durationMs, 1000L) {
            override fun onTick(millisUntilFinished: Long) = tick(millisUntilFinished)
            override fun onFinish() {
                if (!rewarded) done()
                ad.adInteractionListener?.onVideoComplete()
                closeView.visibility = VISIBLE
            }
        }.start()
    }

    override fun onShow() {
        ad.adInteractionListener?.onRewardAdShow(ad)
    }

    override fun onClick() {
        ad.adInteractionListener?.onRewardAdClick(ad)
    }

    /** The reward is earned: the listener hears it once. */
    fun onRewardArrived() {
        if (ad.rewarded) return
        ad.rewarded = true
        rewarded = true
        ad.adInteractionListener?.onRewardArrived(ad)
    }

    fun close() {
        timer?.cancel()
        onClose()
        ad.adInteractionListener?.onRewardAdClose(ad)
        (context as? Activity)?.finish()
    }

    override fun onCleared() {
        timer?.cancel()
    }
}
