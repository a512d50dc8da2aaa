/*
 * A persistent string-to-string map kept in one SQLite table and reached through one shared
 * helper. getInstance ties that helper to AppContextHolder's current context and rebuilds it when
 * that context changes. putString overwrites any earlier row for the key, getString reads it back,
 * and getInt parses what getString returns.
 */
package com.elvazo.ltsdk.utils.kv.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvazo.ltsdk.utils.AppContextHolder;

/**
 * The SDK's persistent key-value store, one SQLite table in the host's app data.
 */
public final class KeyValueStore extends SQLiteOpenHelper {

    private static KeyValueStore instance;

    private final Context context;

    private KeyValueStore(Context context) {
        super(context, "ltsdk_kv.db", null, 1);
        this.context = context;
    }

    public static synchronized KeyValueStore getInstance() {
        // Contexts are compared by reference, so a different context object gives a new helper
        // over the same database file.
        if (instance == null || instance.context != AppContextHolder.appContext) {
            instance = new KeyValueStore(AppContextHolder.appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE kv (k TEXT PRIMARY KEY, v TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public String getString(String key, String defaultValue) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT v FROM kv WHERE k = ?", new String[]{key})) {
            // The primary key allows at most one matching row; a row whose value is null returns
            // null, not the default.
            return cursor.moveToFirst() ? cursor.getString(0) : defaultValue;
        }
    }

    /** The stored number, or 0 when the key is missing or holds no number. */
    public int getInt(String key) {
        try {
            // A missing key yields "0" and so 0; a stored null also throws NumberFormatException
            // and lands in the catch.
            return Integer.parseInt(getString(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void putString(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("k", key);
        values.put("v", value);
        getWritableDatabase().insertWithOnConflict("kv", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
