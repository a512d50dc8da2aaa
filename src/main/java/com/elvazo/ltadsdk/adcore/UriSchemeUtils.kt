/*
 * Checks whether a URI string uses the hap scheme; a null or unparseable input yields false
 * instead of throwing.
 */
package com.elvazo.ltadsdk.adcore

import android.net.Uri

internal object UriSchemeUtils {

    private val SPECIAL_SCHEME = setOf("hap", "mimarket", "hms", "oppomarket", "vivomarket")
    private val MI_SPECIAL_SCHEME = setOf("__quickapp", "quickapp", "launchMode", "package", "ha_connect", "_miui_quickapp")

    fun isHapScheme(uri: String?): Boolean = kotlin.runCatching {
        Uri.parse(uri).scheme == "hap"
    }.getOrDefault(false)
}
