/*
 * Settles a batch of sent events in the event table, chosen by delete. When delete is true, it
 * resets flushCounter, removes the batch rows by id and lowers pendingCount by the number removed.
 * Otherwise it increments each event's retry, writes the values back in one transaction and adds
 * one to flushCounter. Both paths then call onDone, and only the delete path tracks api_success.
 */
package com.elvazo.ltadsdk.adcore

internal class UpdateEventsLambda(private val owner: UpdateEventsCapture, private val delete: Boolean) : Function0<Unit> {
    override fun invoke() {
        if (delete) {
            owner.reporter.flushCounter.set(0)
            val database = owner.reporter.databaseOf()
            val affected = try {
                // Each id is paired with one placeholder, so ids 4 and 9 give "id in (?,?)" with
                // ["4","9"]. A throw or a null writableDb counts as zero rows removed.
                database.writableDb?.delete("EventInfo", "id in (${owner.infos.joinToString(separator = ",", transform = ToStringLambda)})", owner.infos.map { it.id.toString() }.toTypedArray()) ?: 0
            } catch (e: Throwable) {
                0
            }
            if (affected > 0) owner.reporter.pendingCount.addAndGet(-affected.toLong())
        } else {
            for (event in owner.infos) {
                event.retry++
            }
            val dbs: EventDatabase = owner.reporter.databaseOf()
            try {
                val db = dbs.writableDb
                if (db != null) {
                    // retry is bound as text to match the column. The statement is closed and the
                    // transaction ended even if an update throws. Because the outer catch covers
                    // only this database part, the in-memory retry values stay incremented and
                    // flushCounter still advances.
                    db.compileStatement("UPDATE EventInfo  SET retry = ? WHERE id = ?").apply {
                        db.beginTransaction()
                        try {
                            for (event in owner.infos) {
                                clearBindings()
                                bindString(1, event.retry.toString())
                                bindLong(2, event.id)
                                executeUpdateDelete()
                            }
                            db.setTransactionSuccessful()
                        } finally {
                            close()
                            db.endTransaction()
                        }
                    }
                }
            } catch (e: Throwable) {
            }
            owner.reporter.flushCounter.addAndGet(1)
        }
        owner.onDone?.invoke()
        if (delete) owner.reporter.track("api_success", false)
    }
}
