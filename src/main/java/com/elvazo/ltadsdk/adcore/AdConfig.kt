/*
 * Builds the ad configuration from a JSON object in its constructor: the "platform", "slotList"
 * and "appList" arrays become lists of config objects, and flags and the "m_ext" object become
 * fields. A parsing exception is logged, so the fields filled before it are kept and the rest keep
 * their defaults. getExtra then reads typed values from "m_ext" and decides for each one whether
 * to convert it or pass it to ValueResolver.
 */
package com.elvazo.ltadsdk.adcore

import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONObject

open class AdConfig(json: JSONObject) {
    val platforms: MutableList<PlatformConfig> = ArrayList()
    val slots: MutableList<SlotConfig> = ArrayList()
    val apps: MutableList<AppConfig> = ArrayList()
    /**
     * This class never assigns it; getExtra passes it to ValueResolver.
     */
    var secret: String? = null
    var supportPlugin: Boolean = false
    /**
     * Stays true when "blockHap" is missing.
     */
    var blockHap: Boolean = true
    var extra: JSONObject? = null

    init {
        try {
            parsePlatforms(json.optJSONArray("platform"))
            parseSlots(json.optJSONArray("slotList"))
            parseApps(json.optJSONArray("appList"))
            supportPlugin = json.optBoolean("supportPlugin", false)
            json.optInt("crashType", 0)
            blockHap = json.optBoolean("blockHap", true)
            json.optBoolean("ddp", false)
            // Set only when the key exists; a value that is not an object leaves extra null.
            if (json.has("m_ext")) extra = json.optJSONObject("m_ext")
        } catch (e: Exception) {
            SdkLogger.logException(e)
        }
    }

    fun parsePlatforms(array: JSONArray?) {
        if (array != null && array.length() > 0) {
            // A null or empty array adds nothing, and entries that are not objects are skipped.
            for (i in 0 ..< array.length()) array.optJSONObject(i)?.let { platforms.add(PlatformConfig(it)) }
        }
    }

    fun parseSlots(array: JSONArray?) {
        if (array != null && array.length() > 0) {
            for (i in 0 ..< array.length()) array.optJSONObject(i)?.let { slots.add(SlotConfig(it)) }
        }
    }

    fun parseApps(array: JSONArray?) {
        if (array != null && array.length() > 0) {
            for (i in 0 ..< array.length()) array.optJSONObject(i)?.let { j ->
                apps.add(AppConfig().apply { packageName = j.optString("package") })
            }
        }
    }

    /**
     * Returns default when there is no extra or no key. A string of exactly three "_" parts goes
     * to ValueResolver: "a_b_c" does, while "a_b_" drops its empty tail to two parts and does not.
     * Other strings are converted by the type of default, so "12" with default 5 gives 12, and "x"
     * with default 5 fails and returns 5. A non-string value is returned only when it is an
     * instance of default's class, so a JSON 5 read as Integer with default 0L returns 0L, and a
     * null default gives null.
     */
    fun <T> getExtra(key: String, default: T?): T? {
        return try {
            val ext = extra
            if (ext != null) {
                val anObject = ext.opt(key) ?: return default
                if (anObject is String) {
                    // values made of three "_"-separated parts go through ValueResolver
                    if (try { !TextUtils.isEmpty(anObject) && anObject.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size == 3 } catch (e: Throwable) { false }) {
                        return ValueResolver.resolve(key, secret, anObject, default)
                    } else {
                        if (default is Int) return anObject.toInt() as T
                        else if (default is Float) return anObject.toFloat() as T
                        else if (default is Double) return anObject.toDouble() as T
                        else if (default is Long) return anObject.toLong() as T
                        else if (default is Boolean) return anObject.toBoolean() as T
                        else return anObject as T
                    }
                } else return if (default != null && default::class.java.isInstance(anObject)) (anObject as T) else default
            }
            default
        } catch (e: Throwable) {
            default
        }
    }
}
