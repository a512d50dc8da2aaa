package com.elvazo.ltadsdk.adcore

import java.io.File

/** Appends lines to a log file, starting it afresh once it passes maxBytes. */
class FileLogWriter(path: String, private val maxBytes: Long) {
    private val file = File(path)

    @Synchronized
    fun appendLine(line: String) {
        if (file.length() > maxBytes) file.delete()
        file.appendText(line + "\n")
    }
}
