/*
 * Handles a failed download task. It logs the error and updates the task's state in
 * SYDownloadProcessor. When reportErrors is set, it also maps the exception to a numeric code and
 * reports it.
 */
package com.elvazo.ltadsdk.adcore

import android.accounts.NetworkErrorException
import android.content.Context
import com.elvazo.ltadsdk.core.download.SYDownloadProcessor
import com.elvazo.ltadsdk.core.download.SYDownloadTask
import java.net.ConnectException
import java.net.HttpRetryException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException

internal class DownloadErrorHandler(
    var task: SYDownloadTask,
) {
    fun handleError(throwable: Throwable) {
        SdkLogger.logException(throwable)
        val sdp = SYDownloadProcessor.getInstance()
        // The state becomes 5 before any report, whether or not reporting is enabled.
        sdp.updateStatus(task, 5)

        // 上报错误信息
        if (reportErrors) {
            sdp.reportError(
                task,
                getErrorCode(throwable),
                ""
            )
        }
    }

    private fun getErrorCode(throwable: Throwable): Int {
        return try {
            // The first matching branch wins, so a subclass must stay above its parent. A
            // ConnectException is also a SocketException, yet it yields 410002, not 410009. Any
            // throwable not listed falls to 410000.
            when (throwable) {
                is UnknownHostException -> 410001
                is ConnectException -> 410002
                is SocketTimeoutException -> 410003
                is SSLException -> 410004
                is MalformedURLException -> 410005
                is NoRouteToHostException -> 410006
                is ProtocolException -> 410007
                is HttpRetryException -> 410008
                is SocketException -> 410009
                is NetworkErrorException -> 410010
                is TimeoutException -> 410011
                is UnknownServiceException -> 410012
                else -> 410000
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            410000
        }
    }

    var message: String = ""
    var context: Context? = null
    var callback: DownloadCallback? = null
    /**
     * Defaults to false, so handleError only logs and updates the task state until a caller turns
     * reporting on.
     */
    var reportErrors: Boolean = false  // 是否需要开启上报
}
