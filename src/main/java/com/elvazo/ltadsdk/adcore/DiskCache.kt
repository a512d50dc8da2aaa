/*
 * A small disk cache of files by key under one folder: an entry is written through an editor
 * and becomes visible when the edit completes successfully.
 */
package com.elvazo.ltadsdk.adcore

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * The constructor is private, so open is the only way to build one, and open creates the folder
 * first. Entries live as files named by key, and writes go through an Editor and completeEdit.
 */
class DiskCache private constructor(val directory: File, val maxSize: Long) {

    class Entry(val key: String)

    class Editor(val cache: DiskCache, val entry: Entry) {
        var hasErrors = false
        /**
         * Each key has one temporary file, and nothing written there can be seen by get until
         * completeEdit renames it.
         */
        internal val tmp = File(cache.directory, cache.fileName(entry.key) + ".tmp")

        /**
         * A failure to open the stream sets hasErrors, so completeEdit deletes the temporary file
         * instead of publishing it.
         */
        fun newOutputStream(index: Int): OutputStream? = runCatching { FileOutputStream(tmp) }
            .onFailure { hasErrors = true }.getOrNull()
    }

    /**
     * The MD5 of the key gives every key, whatever its characters, a fixed-length file name.
     */
    internal fun fileName(key: String): String = AdEncryptionUtils.md5Encode(key)

    fun edit(key: String): Editor? = Editor(this, Entry(key))

    fun get(key: String): File? = File(directory, fileName(key)).takeIf { it.exists() }

    fun remove(key: String): Boolean = File(directory, fileName(key)).delete()

    private fun trim() {
        // Temporary files are left out, and the oldest files by lastModified are deleted first
        // until the total is at most maxSize. For example, with maxSize 100 and files of 60
        // (older) and 50, the total of 110 drops to 50 after the 60 is deleted.
        val files = directory.listFiles()?.filter { !it.name.endsWith(".tmp") }?.sortedBy { it.lastModified() } ?: return
        var size = files.sumOf { it.length() }
        for (f in files) {
            if (size <= maxSize) break
            size -= f.length()
            f.delete()
        }
    }

    companion object {
        fun open(directory: File, appVersion: Int, valueCount: Int, maxSize: Long): DiskCache {
            directory.mkdirs()
            return DiskCache(directory, maxSize)
        }

        fun completeEdit(cache: DiskCache, editor: Editor, success: Boolean) {
            // Trim runs after the rename, so the new entry counts toward the size, and as the
            // newest file it is deleted last.
            if (success && !editor.hasErrors) {
                editor.tmp.renameTo(File(cache.directory, cache.fileName(editor.entry.key)))
                cache.trim()
            } else {
                // On failure only the temporary file goes, and an earlier entry under the key
                // stays.
                editor.tmp.delete()
            }
        }
    }
}
