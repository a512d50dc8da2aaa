package com.elvazo.ltadsdk.adx.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.elvazo.ltadsdk.adcore.AdRegistry

/**
 * Opens an ad's deep link (dp_url) or its target app (pkg_name) for a plugin, then tells the
 * callback registered under get_info_key whether that worked (code 0) or not (code 1).
 */
class AdxDpActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dpUrl = intent.getStringExtra("dp_url")
        val pkgName = intent.getStringExtra("pkg_name")
        val key = intent.getIntExtra("get_info_key", 0)
        val target = when {
            !dpUrl.isNullOrEmpty() -> Intent(Intent.ACTION_VIEW, Uri.parse(dpUrl))
            !pkgName.isNullOrEmpty() -> packageManager.getLaunchIntentForPackage(pkgName)
            else -> null
        }
        val opened = target != null && runCatching { startActivity(target) }.isSuccess
        val callback = synchronized(AdRegistry) { AdRegistry.callbacks[key].also { AdRegistry.callbacks.remove(key) } }
        callback?.onResult(opened, if (opened) 0 else 1)
        AdRegistry.takeAd(key, true)
        finish()
    }
}
