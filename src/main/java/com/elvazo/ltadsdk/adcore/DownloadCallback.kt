/*
 * Streams one URL into a file and tells its listener: prepared, start, size, chunks, progress,
 * then complete, or an error (HTTP status, or the exception thrown to the caller).
 */
package com.elvazo.ltadsdk.adcore

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class DownloadCallback(private val url: String, private val filePath: String, private val listener: Listener) {

    interface Listener {
        fun onDownloadPrepared(size: Long)
        fun onDownloadStart()
        fun onDownloadUpdate(downloadedBytes: Long, totalBytes: Long)
        fun onDownloadChunk(offset: Long, content: ByteArray)
        fun onDownloadComplete()
        fun onDownloadError(code: Int, message: String?)
        fun onDownloadSize(totalBytes: Long, downloadedBytes: Long)
    }

    /**
     * This blocks the calling thread. An exception from connecting or reading skips the error
     * callback and reaches the caller after disconnect.
     */
    fun run() {
        val file = File(filePath)
        file.parentFile?.mkdirs()
        // Any old file is deleted before the request. This method writes no bytes to the file
        // itself and hands each chunk, with its offset, to the listener instead.
        file.delete()
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            val code = conn.responseCode
            // A status outside 2xx is reported with onDownloadError and returns, and finally still
            // disconnects.
            if (code !in 200..299) {
                listener.onDownloadError(code, "http $code")
                return
            }
            // This is -1 when the server sends no length, and it is passed on unchanged as the
            // total.
            val total = conn.contentLengthLong
            listener.onDownloadPrepared(total)
            listener.onDownloadStart()
            listener.onDownloadSize(total, 0L)
            var offset = 0L
            val buffer = ByteArray(16 * 1024)
            conn.inputStream.use { input ->
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    // The buffer is reused, so each chunk is copied, and the offset is the
                    // position before the chunk. Reads of 16384 and then 1000 bytes give chunks at
                    // 0 and 16384 and updates of 16384 and 17384.
                    listener.onDownloadChunk(offset, buffer.copyOf(n))
                    offset += n
                    listener.onDownloadUpdate(offset, total)
                }
            }
            // Complete is sent only after the stream reports its end.
            listener.onDownloadComplete()
        } finally {
            conn.disconnect()
        }
    }
}
