package com.elvazo.ltadsdk.adx.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.elvazo.ltadsdk.R
import com.elvazo.ltadsdk.adcore.AdRegistry

/**
 * The download detail screen: the advertised app's compliance facts, for the ad under get_info_key, and a button
 * that runs the action callback registered under the same key (the ad's click, so its download) and closes.
 */
class AdDownloadDetailDialog : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val key = intent.getIntExtra("get_info_key", 0)
        val ad = AdRegistry.takeAd(key, true)
        val info = ad?.complianceInfo
        val text = if (info == null) "" else listOf(
            info.appName, info.appVersion, info.developer, info.privacyUrl, info.permissionUrl, info.descUrl, info.appFiling
        ).filter { it.isNotEmpty() }.joinToString("\n")
        val action = Button(this).apply {
            this.text = ad?.buttonText?.takeIf { it.isNotEmpty() } ?: getString(R.string.ltad_download_now)
            setOnClickListener {
                AdRegistry.callbacks[key]?.onResult(true, 0)
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@AdDownloadDetailDialog).apply { this.text = text })
            addView(action)
        })
    }
}
