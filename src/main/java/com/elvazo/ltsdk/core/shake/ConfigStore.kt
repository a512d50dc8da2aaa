/*
 * Holds shared config data: a JSON object read as strings by key, plus int-keyed lookup tables.
 * The fields are public and are set from outside, so reads return an empty string or null until
 * they are filled. getInstance hands out one lazily created instance.
 */
package com.elvazo.ltsdk.core.shake

import android.util.SparseArray
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject

class ConfigStore {

    var jsonConfig: JSONObject? = null
    var itemsByKey: SparseArray<ConfigItem>? = null
    var indexedRules: SparseArray<ConfigRule>? = null
    var entries: ArrayList<ConfigEntry>? = null

    // Boolean được trả về dạng "1"/"0", các kiểu khác dùng toString()
    fun getString(key: String): String {
        return try {
            val root = jsonConfig ?: return ""
            if (key.isEmpty()) return ""
            if (!root.has(key)) return ""

            val v = root.opt(key)
            when {
                // JSON null and a missing value both become an empty string, so they look the same
                // as a stored empty string.
                v == null || v == JSONObject.NULL -> ""
                v is String -> v
                v is Boolean -> if (v) "1" else "0"
                else -> v.toString()
            }
        } catch (_: Throwable) {
            ""
        }
    }

    /**
     * Returns null both when the table is unset and when the id is absent.
     */
    fun getItem(id: Int): ConfigItem? = itemsByKey?.get(id)

    companion object {
        // SYNCHRONIZED means concurrent first calls still get one instance.
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ConfigStore() }
        fun getInstance(): ConfigStore = instanceHolder.value
    }
}
