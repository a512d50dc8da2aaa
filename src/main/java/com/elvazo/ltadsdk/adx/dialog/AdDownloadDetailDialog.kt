package com.elvazo.ltadsdk.adx.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.elvazo.ltadsdk.adcore.AdRegistry

/** The download detail screen: the advertised app's compliance facts, for the ad under get_info_key. */
class AdDownloadDetailDialog : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ad = AdRegistry.takeAd(intent.getIntExtra("get_info_key", 0), true)
        val info = ad?.complianceInfo
        val text = if (info == null) "" else listOf(
            info.appName, info.appVersion, info.developer, info.privacyUrl, info.permissionUrl, info.descUrl, info.appFiling
        ).filter { it.isNotEmpty() }.joinToString("\n")
        setContentView(TextView(this).apply { this.text = text })
    }
}
