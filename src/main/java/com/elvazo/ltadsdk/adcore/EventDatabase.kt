/*
 * Keeps queued tracking events in one SQLite table and supports counting them, inserting one or
 * many, and reading a limited batch. Writes go through writableDb and reads go through queryDb. Both
 * start as null and are set from outside. While its handle is null, each method returns an empty
 * or failure value. EventDbHelper creates the table.
 */
package com.elvazo.ltadsdk.adcore

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class EventDatabase {
    var initialized: Boolean = false
    /**
     * Handle used by insert and insertAll; while null, both return -1.
     */
    var writableDb: SQLiteDatabase? = null
    /**
     * Handle used by count and queryEvents; while null, they return 0 or an empty list.
     */
    var queryDb: SQLiteDatabase? = null

    fun count(): Long {
        // Returns 0 when queryDb is null, when the cursor has no first row, or when the query
        // throws.
        val db = queryDb ?: return 0L
        return try {
            db.rawQuery("SELECT COUNT(*) FROM EventInfo", null).use { c ->
                if (c.moveToFirst()) c.getInt(0).toLong() else 0L
            }
        } catch (e: Throwable) {
            0L
        }
    }

    /**
     * Returns the new row id, or -1 when writableDb is null or the insert throws; the retry column is
     * left unset.
     */
    fun insert(event: EventInfo): Long {
        val cv = ContentValues().apply {
            put("eventId", event.eventId)
            put("eventInfo", event.eventInfo)
            put("timestamp", event.timestamp)
            put("version", event.version)
        }
        return try {
            writableDb?.insert("EventInfo", null, cv) ?: -1L
        } catch (e: Throwable) {
            -1L
        }
    }

    fun queryEvents(limit: Int): List<EventInfo> {
        val db = queryDb ?: return ArrayList()
        // The limit is passed to SQL as text, so 50 becomes LIMIT 50. Exceptions from the query
        // reach the caller.
        return db.query("EventInfo", null, null, null, null, null, null, limit.toString()).use { c ->
            val list = ArrayList<EventInfo>()
            while (c.moveToNext()) {
                list.add(EventInfo.fromCursor(c))
            }
            list
        }
    }

    /**
     * Inserts every event inside one transaction using a single compiled statement. Returns
     * list.size on success, or -1 when writableDb is null or any row throws. In that case
     * endTransaction runs without setTransactionSuccessful, so all rows of the batch are rolled
     * back.
     */
    fun insertAll(list: List<EventInfo>): Int {
        val db = writableDb ?: return -1
        return try {
            db.beginTransaction()
            db.compileStatement("INSERT INTO EventInfo (eventId, eventInfo, timestamp, version) VALUES (?, ?, ?, ?)").use { statement ->
                for (event in list) {
                    statement.bindString(1, event.eventId)
                    // A null eventInfo or version is stored as an empty string, because bindString
                    // takes a non-null value.
                    statement.bindString(2, event.eventInfo ?: "")
                    statement.bindLong(3, event.timestamp)
                    statement.bindString(4, event.version ?: "")
                    statement.executeInsert()
                    statement.clearBindings()
                }
            }
            db.setTransactionSuccessful()
            list.size
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            -1
        } finally {
            // Runs on both success and failure, so the transaction opened above is always ended.
            db.endTransaction()
        }
    }

    /**
     * Opens the event database at schema version 1. onCreate builds EventInfo with an
     * autoincrement id and a retry column that only the update path in UpdateEventsLambda writes.
     */
    inner class EventDbHelper(context: Context) : SQLiteOpenHelper(context, "yltmbadsdk_event.db", null, 1) {
        override fun onCreate(database: SQLiteDatabase?) {
            database?.execSQL("create table EventInfo (id INTEGER primary key autoincrement,eventId TEXT, timestamp INTEGER, eventInfo TEXT, version TEXT, retry TEXT)")
        }

        override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        }
    }
}
