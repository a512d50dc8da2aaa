/*
 * Turns the reply to an ad request into AdItem objects or an error for the AdLoadCallback.
 * onResponse checks status and body, decrypts the body when it is flagged as encrypted, and parses
 * it as a PbAdResponse. It then fills one AdItem per returned ad with request data, timing and
 * expiry. Each failure path calls request.reportLoadError and callback.onError and returns at once.
 * Any exception thrown on the way is mapped from its type to a numeric code.
 */
package com.elvazo.ltadsdk.adcore

import android.accounts.NetworkErrorException
import android.os.SystemClock
import android.text.TextUtils
import com.elvazo.ltadsdk.api.ad.AdError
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

internal class AdRequestHandler(private val request: AdLoader, private val callback: AdLoadCallback) : CrashUploadClient.CrashUploadListener {
    override fun onProgress(progress: Int, total: Long) {
    }

    override fun onResponse(response: CrashUploadResponse) {
        val endTime = SystemClock.elapsedRealtime()
        // elapsed is measured from request.requestStartTime and totalCost from response.requestTime; both end
        // at the same endTime reading.
        val elapsed = endTime - request.requestStartTime
        val totalCost = endTime - response.requestTime
        try {
            val bodyText = response.body
            // A failed status or a missing body ends here. An empty body reports the empty-ad
            // error; otherwise failureCode is used, with 430000 as its default. RequestStats
            // records only when the status itself failed, not for a successful reply without a
            // body.
            if (!response.isSuccessful() || bodyText == null) {
                if (TextUtils.isEmpty(response.body)) {
                    val errorCode = response.failureCode(AdError.ERROR_REQUEST_AD_EMPTY.first)
                    request.reportLoadError(errorCode, response.failureDetail(), elapsed)
                    callback.onError(AdError(error = AdError.ERROR_REQUEST_AD_EMPTY))
                    if (!response.isSuccessful()) {
                        CrashReporter.report(request.placementId, 7, errorCode)
                    }
                    return
                }
                val errorCode = response.failureCode(430000)
                request.reportLoadError(errorCode, response.failureDetail(), elapsed)
                callback.onError(AdError(errorCode))
                if (!response.isSuccessful()) {
                    CrashReporter.report(request.placementId, 7, errorCode)
                }
                return
            }
            // A plain body is used as its UTF-8 bytes. An encrypted body is decrypted with the app
            // secret and decompressed, and a null result ends in the decrypt error.
            val body = if (!response.encrypted) bodyText.toByteArray(Charsets.UTF_8)
            else CryptoUtils.decryptBytes(body = bodyText, secret = request.sdkConfig.getAppSecret(), compress = true)
            if (body == null) {
                val errorCode = AdError.ERROR_REQUEST_AD_DECRYPT.first
                request.reportLoadError(errorCode, response.failureDetail(), elapsed)
                callback.onError(AdError(error = AdError.ERROR_REQUEST_AD_DECRYPT))
                return
            }
            var pbResponse: PbAdResponse? = null
            // meta is null only when parseFrom throws. An error while copying code or ttl is
            // logged inside apply and leaves that field at its default.
            val meta = try {
                val parsed = PbAdResponse.parseFrom(body)
                pbResponse = parsed
                ResponseMeta().apply {
                    try {
                        this.code = parsed.code
                        // ttl is multiplied by 1000 to get milliseconds, and non-positive results
                        // become 7200000. For example, 30 gives 30000 and 0 gives 7200000.
                        val ttl = (parsed.ttl.toLong() * 1000L).let { time ->
                            if (time <= 0L) 7200000L else time
                        }
                        this.ttl = ttl
                    } catch (e: Exception) {
                        SdkLogger.logException(e)
                    }
                }
            } catch (e: Throwable) {
                SdkLogger.logException(e)
                null
            }
            if (SdkLogger.enabled) {
                SdkLogger.log("原始数据：$pbResponse")
                SdkLogger.log("response thread=${Thread.currentThread().name}")
            }
            if (meta == null) {
                val errorCode = AdError.ERROR_REQUEST_AD_JSON_EXCEPTION.first
                request.reportLoadError(errorCode, response.failureDetail(), elapsed)
                callback.onError(AdError(error = AdError.ERROR_REQUEST_AD_JSON_EXCEPTION))
                return
            }
            val code = meta.code
            if (code != 0) {
                // A non-zero server code is converted by response.errorCode and passed on as
                // the error.
                val errorCode = response.errorCode(code)
                request.reportLoadError(errorCode, response.failureDetail(), elapsed)
                callback.onError(AdError(errorCode))
                return
            }
            val ads = pbResponse?.ads
            // A successful reply that carries no ads counts as an empty result.
            if (ads.isNullOrEmpty()) {
                val errorCode = AdError.ERROR_REQUEST_AD_EMPTY.first
                request.reportLoadError(errorCode, response.failureDetail(), elapsed)
                callback.onError(AdError(error = AdError.ERROR_REQUEST_AD_EMPTY))
                return
            }
            val adList = ArrayList<AdItem>()
            val filterList = ArrayList<AdItem>()
            for (adPb in ads) {
                val ad = AdItem()
                AdItemBuilder.fill(ad, adPb)
                // 复用检测
                if (SdkHolder.reuseEnabled && ad.adType == 1) {
                    if (ReuseFilter.instance.matches(ad.sourceKey())) {
                        // 广告位复用检测命中
                        filterList.add(ad)
                        continue
                    }
                }
                ad.requestTag = request.requestTag
                ad.loadId = request.loadId()
                ad.source = request.source
                ad.adConfig = request.loadOptions.adConfig
                ad.params = request.loadOptions.params
                // Puts back the 7200000 ms default if ttl is still non-positive, so expireTime
                // always lies after the current time.
                if (meta.ttl <= 0L) meta.ttl = 7200000L
                ad.expireTime = meta.ttl + System.currentTimeMillis()
                ad.slotId = request.slotId
                ad.receiveTime = endTime
                ad.realCost = elapsed
                ad.netCost = response.responseTime - response.requestTime
                ad.respCost = totalCost
                // ad_reuse_valid is multiplied by 1000, so "30" gives now plus 30000. A missing,
                // null or non-numeric value gives 0, so reuseValidUntil equals now.
                val validMs = try {
                    ad.getConfigValue("ad_reuse_valid", "0")
                        ?.toLong()?.times(1000L) ?: 0L
                } catch (e: Throwable) {
                    0L
                }
                ad.reuseValidUntil = System.currentTimeMillis() + validMs
                val cachedId = DeviceIdHelper.deviceId
                // Uses the cached device id if there is one. Otherwise it reads the stored
                // "deviceId" preference and caches that too, which gives an empty string when
                // neither is set.
                ad.deviceId = if (!cachedId.isNullOrEmpty()) {
                    cachedId
                } else {
                    val storedId = SpUtils.get(SdkContext.appContext(), "deviceId", "") ?: ""
                    DeviceIdHelper.deviceId = storedId
                    storedId
                }
                // The extra per-item work runs on TaskExecutor; the loop adds the ad to adList
                // without waiting for it.
                TaskExecutor.execute(ItemReadyTask(adPb, ad))
                adList.add(ad)
            }
            // adList is empty only when every ad hit the reuse filter: a hit skips that ad and the
            // loop goes on with the next one.
            if (adList.isEmpty()) {
                val errorCode = AdError.ERROR_REQUEST_AD_HAP_BLOCK.first
                request.reportLoadError(errorCode, response.failureDetail(), elapsed)
                callback.onError(AdError(error = AdError.ERROR_REQUEST_AD_HAP_BLOCK))
                return
            }
            val totalElapsed = SystemClock.elapsedRealtime() - request.requestStartTime
            // Only the first ad is tracked, together with the time since the request started.
            AdEventTracker.reportResponseSuccess(adList[0], totalElapsed, request.trackExtra)
            if (SdkLogger.enabled) SdkLogger.log("requestpb end, totalcost=$totalElapsed, process response cost=${SystemClock.elapsedRealtime() - endTime}")
            try {
                callback.onResponse(adList)
            } catch (e: Throwable) {
                SdkLogger.logException(e)
            }
            // 允许远控开关
            try {
                // The first ad's remoteFlag updates the allow_call_remote_open preference: 1
                // stores true, any other non-zero value stores false, and 0 keeps what was stored.
                // This runs after onSuccess and inside its own try, so a failure here is only
                // logged.
                val flag = adList[0].remoteFlag
                if (flag != 0) {
                    val allow = flag == 1
                    SpUtils.put(context = SdkContext.appContext(), key = "allow_call_remote_open", value = allow)
                }
            } catch (e: Throwable) {
                SdkLogger.logException(e)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            val code = try {
                // when picks the first matching branch, so subclasses must come before
                // SocketException. ConnectException and NoRouteToHostException both extend it and
                // would otherwise get 410009.
                when (e) {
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
            callback.onError(AdError(code))
            // Unlike the other failure paths, this one passes the exception message instead of
            // response.failureDetail().
            request.reportLoadError(code, e.message, elapsed)
        }
    }
}
