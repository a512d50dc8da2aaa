/*
 * The SDK's file provider (authority <package>.sysdkFileProvider): hands installers a content URI
 * for a downloaded APK under the app's files or cache folders, and opens it for reading.
 */
package com.elvazo.ltadsdk.core

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import java.io.File

/**
 * A read-only provider. query, getType and openFile turn a URI back into a file through a
 * PathStrategy that is rebuilt on each call from the context and the URI's own authority. insert,
 * delete and update always throw.
 */
class AdFileProvider : ContentProvider() {

    /** Maps files under a few root folders to content URIs of one authority, and back. */
    class PathStrategy(private val authority: String, private val roots: Map<String, File>) {
        fun getUriForFile(file: File): Uri {
            val path = file.canonicalPath
            val (name, root) = roots.entries.firstOrNull { path.startsWith(it.value.canonicalPath + File.separator) }
                ?.let { it.key to it.value } ?: throw IllegalArgumentException("no root holds $path")
            val rest = path.substring(root.canonicalPath.length + 1)
            return Uri.Builder().scheme("content").authority(authority).appendPath(name).appendEncodedPath(Uri.encode(rest, "/")).build()
        }

        /**
         * Reverses getUriForFile: the first segment names the root and the remaining segments are
         * joined under it. Canonicalizing before the prefix check means that segments such as ..
         * which climb out of the root raise SecurityException. An empty path makes first() throw
         * NoSuchElementException.
         */
        fun getFileForUri(uri: Uri): File {
            val segments = uri.pathSegments
            val root = roots[segments.first()] ?: throw IllegalArgumentException("unknown root in $uri")
            val file = File(root, segments.drop(1).joinToString(File.separator)).canonicalFile
            if (!file.path.startsWith(root.canonicalPath + File.separator)) throw SecurityException("outside root: $uri")
            return file
        }
    }

    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val file = getPathStrategy(context!!, uri.authority!!).getFileForUri(uri)
        // Returns a single row with only the display name and the byte size, whatever projection,
        // selection or sort order the caller asked for.
        return MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(file.name, file.length())) }
    }

    override fun getType(uri: Uri): String =
        if (uri.lastPathSegment?.endsWith(".apk") == true) "application/vnd.android.package-archive" else "application/octet-stream"

    /**
     * Always opens the file read-only, whatever mode the caller passes.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(getPathStrategy(context!!, uri.authority!!).getFileForUri(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException("read only")
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = throw UnsupportedOperationException("read only")
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = throw UnsupportedOperationException("read only")

    companion object {
        @JvmStatic
        fun getPathStrategy(context: Context, authority: String): PathStrategy {
            // Insertion order matters: internal files and cache are tried before the external
            // folders, and the external folders are added only when the context currently returns
            // them.
            val roots = linkedMapOf("files" to context.filesDir, "cache" to context.cacheDir)
            context.getExternalFilesDir(null)?.let { roots["external_files"] = it }
            context.externalCacheDir?.let { roots["external_cache"] = it }
            return PathStrategy(authority, roots)
        }
    }
}
