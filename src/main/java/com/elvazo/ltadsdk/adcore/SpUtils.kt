/*
 * Wraps SharedPreferences for typed reads and writes; putString and getString add encryption
 * through CryptoUtils under SP_KEY and store the result as Base64 text. Every call resolves its
 * file through getPrefs, which caches only the default SP_NAME file. Values written with putString
 * must be read back with getString, and plain put values with get, because getString always
 * decrypts.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

object SpUtils {
    private const val SP_NAME = "sp_yltmb_adsdk"
    /**
     * Holds the cached instance for the SP_NAME file only; getPrefs fills it.
     */
    var prefs: SharedPreferences? = null
    private const val SP_KEY = "YOUR_32_BYTE_SP_ENCRYPTION_KEY__"


    fun <T> put(
        context: Context?,
        key: String,
        value: T?,
        file: String = SP_NAME,
        async: Boolean = true
    ) {
        try {
            val preferences = getPrefs(context, file)
            if (preferences != null) {
                val editor: SharedPreferences.Editor? = preferences.edit()
                if (editor != null) {
                    // The type is chosen from the runtime value: put(ctx, "k", 5) stores an Int.
                    // Any other type, such as a Double, is stored as its toString text, and a null
                    // value passes null to putString.
                    if (value is String) {
                        editor.putString(key, value)
                    } else if (value is Int) {
                        editor.putInt(key, value)
                    } else if (value is Boolean) {
                        editor.putBoolean(key, value)
                    } else if (value is Float) {
                        editor.putFloat(key, value)
                    } else if (value is Long) {
                        editor.putLong(key, value)
                    } else {
                        editor.putString(key, value?.toString())
                    }
                    // apply writes to disk asynchronously, while commit blocks until the write
                    // finishes.
                    if (async) {
                        editor.apply()
                    } else {
                        editor.commit()
                    }
                }
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    fun putString(
        context: Context?,
        key: String,
        value: String,
        file: String = SP_NAME,
        async: Boolean = true
    ) {
        val bytes = CryptoUtils.encrypt(value, SP_KEY)
        put(
            context,
            key,
            if (bytes == null) "" else Base64.encodeToString(bytes, Base64.DEFAULT),
            file,
            async
        )
    }

    operator fun <T> get(context: Context?, key: String, defValue: T? = null, file: String = SP_NAME): T? {
        // Without a context this returns null, not defValue.
        if (context == null) {
            return null
        }
        val preferences = getPrefs(context, file)
        var result = defValue
        if (preferences != null) {
            try {
                // The branch follows defValue's runtime type, so get(ctx, "k", 0) reads an Int. A
                // null defValue, or any other type, skips the read and returns defValue unchanged.
                if (defValue is String) {
                    result = preferences.getString(key, defValue) as T?
                } else if (defValue is Int) {
                    result = java.lang.Integer.valueOf(preferences.getInt(key, defValue)) as T?
                } else if (defValue is Boolean) {
                    result = java.lang.Boolean.valueOf(preferences.getBoolean(key, defValue)) as T?
                } else if (defValue is Float) {
                    result = java.lang.Float.valueOf(preferences.getFloat(key, defValue)) as T?
                } else if (defValue is Long) {
                    result = java.lang.Long.valueOf(preferences.getLong(key, defValue)) as T?
                }
            } catch (e: Throwable) {
                SdkLogger.logException(e)
            }
        }
        return result
    }

    fun getString(context: Context?, key: String, defValue: String = "", file: String = SP_NAME): String {
        return try {
            // get returns null only when there is no context, which gives defValue here. For a
            // missing key, get returns defValue, and that value is still passed to decrypt; any
            // decrypt failure falls back to defValue.
            val stored: String = get(context, key, defValue, file) ?: return defValue
            CryptoUtils.decrypt(stored, SP_KEY, true)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            defValue
        }
    }

    fun getPrefs(context: Context?, file: String): SharedPreferences? {
        // Only the default file is cached; other file names call getSharedPreferences each time,
        // and a null context gives null.
        if (file == SP_NAME) {
            val cached = prefs
            if (cached != null) {
                return cached
            }
        }
        val sharedPreferences = context?.getSharedPreferences(file, Context.MODE_PRIVATE)
        if (file == SP_NAME) {
            prefs = sharedPreferences
        }
        return sharedPreferences
    }
}
