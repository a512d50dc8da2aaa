/*
 * Holds one stored event record and moves it between a database row, JSON for upload and its
 * decoded arguments. fromCursor builds an instance from a row by column name. toJson wraps the
 * fields with a fixed os_type for sending. getEventInfoJson unwraps the event payload, decrypting
 * it when it is tagged as version 2. equals and hashCode cover all six fields, so instances
 * compare by value.
 */
package com.elvazo.ltadsdk.adcore

import android.database.Cursor
import android.text.TextUtils
import org.json.JSONObject

class EventInfo(
    var id: Long = 0L,
    var eventId: String = "",
    var eventInfo: String? = null,
    var timestamp: Long = 0,
    var retry: Int = 0,
    var version: String? = null
) {

    /**
     * Returns null when eventInfo is null or when parsing or decryption throws; the error is
     * logged, not rethrown.
     */
    fun getEventInfoJson(): JSONObject? {
        try {
            eventInfo?.let {
                val eventInfoJson = JSONObject(it)
                val version = eventInfoJson.optInt("args_version")
                // Payloads tagged args_version 2 carry their content encrypted in args_data; any
                // other value, including a missing tag read as 0, returns the outer object
                // unchanged.
                if (version == 2) {
                    val key = "EVENT_ARGS_KEY_PLACEHOLDER"
                    val data = eventInfoJson.optString("args_data")
                    val clearContent = CryptoUtils.decrypt(data, key, false)
                    return JSONObject(clearContent)
                } else {
                    return eventInfoJson
                }
            }
        }
        catch (throwable: Throwable) {
            SdkLogger.logException(throwable)
        }
        return null
    }

    fun toJson(): JSONObject {
        // A null version is written as the text "null", because toString is called on the nullable
        // value.
        val json = JSONObject(
            mapOf(
                "eventId" to eventId,
                "timestamp" to timestamp,
                "retry" to retry,
                "os_type" to 1,
                "version" to version.toString(),
        ))

        try {
            // eventInfo is nested as an object only when it is non-empty and not the literal
            // "null"; if it is not valid JSON, the field is silently left out.
            if (!TextUtils.isEmpty(eventInfo) && !TextUtils.equals("null", eventInfo)) {
                json.put("eventInfo", JSONObject(eventInfo!!))
            }
        }
        catch (_: Throwable) {}
        return json
    }

    companion object EventInfoCursorReader {

        /**
         * Each null column falls back to a default; eventInfo and version become "" rather than
         * null, so such an eventInfo counts as absent in toJson.
         */
        fun fromCursor(cursor: Cursor): EventInfo {
            val info = EventInfo()
            val idIndex = cursor.getColumnIndex("id")
            info.id = (if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex)) ?: 0L
            val eventIdIndex = cursor.getColumnIndex("eventId")
            info.eventId = (if (cursor.isNull(eventIdIndex)) null else cursor.getString(eventIdIndex)) ?: ""
            val eventInfoIndex = cursor.getColumnIndex("eventInfo")
            info.eventInfo = (if (cursor.isNull(eventInfoIndex)) null else cursor.getString(eventInfoIndex)) ?: ""
            val timestampIndex = cursor.getColumnIndex("timestamp")
            info.timestamp = (if (cursor.isNull(timestampIndex)) null else cursor.getLong(timestampIndex)) ?: 0L
            val retryIndex = cursor.getColumnIndex("retry")
            info.retry = (if (cursor.isNull(retryIndex)) null else cursor.getInt(retryIndex)) ?: 0
            val versionIndex = cursor.getColumnIndex("version")
            info.version = (if (cursor.isNull(versionIndex)) null else cursor.getString(versionIndex)) ?: ""
            return info
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventInfo) return false

        return id == other.id &&
               eventId == other.eventId &&
               eventInfo == other.eventInfo &&
               timestamp == other.timestamp &&
               retry == other.retry &&
               version == other.version
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + (eventInfo?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + retry
        result = 31 * result + (version?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EventInfo(id=$id, eventId=$eventId, eventInfo=$eventInfo, timestamp=$timestamp, retry=$retry, version=$version)"
    }

}
