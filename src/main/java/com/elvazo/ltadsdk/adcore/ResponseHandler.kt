/*
 * Turns the HTTP result of an ad load into either a list of AdItem objects or an error for the
 * AdLoader that owns it. onResponse checks the status and body, decrypts the body with the app
 * secret when the response is flagged encrypted, and parses it as an AdListResponse. It then
 * copies request metadata, timings and expiry onto each ad before calling listener.onResponse.
 * Every failure path calls request.reportLoadError and listener.onError and then returns, and any
 * exception thrown along the way is mapped by its type to a numeric code in the catch block.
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
import org.json.JSONObject

/**
 * The loader supplies the slot, timing and config data copied onto each ad, and the callback
 * receives the success list or the error.
 */
class ResponseHandler(val request: AdLoader, val listener: AdLoadCallback) :
    CrashUploadClient.CrashUploadListener {
    override fun onResponse(response: CrashUploadResponse) {
        // Runs in the request's scope, so requestStartTime, placementId, sdkConfig and trackExtra
        // resolve on the loader; apply and let are inline, so each return below exits onResponse
        // itself.
        request.apply {
            val currentTs = SystemClock.elapsedRealtime()
            // Time since the loader started, on the monotonic elapsedRealtime clock; it is
            // reported as the load cost on every path.
            val requestStartCost = currentTs - requestStartTime
            response.requestTime.let { requestTs ->
                val requestCost = currentTs - requestTs
                try {
                    if (SdkLogger.enabled) {
                        SdkLogger.debug("response processResponse")
                    }
                    // Entered when the status failed, the body is empty, or both; an empty body is
                    // always handled as an empty-ad result, whatever the status.
                    if (!response.isSuccessful() || TextUtils.isEmpty(response.body)) {
                        if (TextUtils.isEmpty(response.body)) {
                            val emptyError = AdError.ERROR_REQUEST_AD_EMPTY
                            val errorCode = emptyError.first
                            // The empty-ad code is passed through response.failureCode, and that
                            // result goes to reportLoadError and the crash report, while the
                            // listener gets the plain empty-ad error.
                            val failureCode = response.failureCode(errorCode)
                            request.reportLoadError(failureCode, response.failureDetail(), requestStartCost)
                            listener.onError(AdError(emptyError))
                            if (!response.isSuccessful()) {
                                // The crash report is sent only when the status itself failed, not
                                // for a successful response that merely had no body.
                                CrashReporter.report(placementId, 7, failureCode)
                            }
                        } else {
                            // Reached only with a non-empty body and a failed status, so the
                            // isSuccessful check below always passes here.
                            val errorCode = 430000
                            val failureCode = response.failureCode(errorCode)
                            request.reportLoadError(failureCode, response.failureDetail(), requestStartCost)
                            listener.onError(AdError(failureCode))
                            if (!response.isSuccessful()) {
                                CrashReporter.report(placementId, 7, failureCode)
                            }
                        }
                        return
                    } else {
                        // Encrypted bodies are decrypted with sdkConfig.appSecret; the !! cannot
                        // fail because a null or empty body already returned above.
                        val orgResult = if (response.encrypted) {
                            val secret = sdkConfig.appSecret
                            CryptoUtils.decrypt(response.body!!, secret, true)
                        } else {
                            response.body!!
                        }
                        // Only decryption can yield an empty string here, since the raw body was
                        // already checked to be non-empty.
                        if (TextUtils.isEmpty(orgResult)) {
                            val decryptError = AdError.ERROR_REQUEST_AD_DECRYPT
                            request.reportLoadError(decryptError.first, response.failureDetail(), requestStartCost)
                            listener.onError(AdError(decryptError))
                            return
                        } else {
                            if (SdkLogger.enabled) {
                                SdkLogger.debug("原始数据：${orgResult}")
                                SdkLogger.debug("response thread=${Thread.currentThread().name}")
                            }
                            // A failure in either the JSON text or the AdListResponse constructor
                            // becomes null and is reported as a JSON error below.
                            val adResp = runCatching { AdListResponse(JSONObject(orgResult)) }.getOrNull()
                            if (adResp != null) {
                                // A non-zero server code is turned into an error code through
                                // response.errorCode and reported, and no ads are built.
                                if (adResp.code != 0) {
                                    val errCode = response.errorCode(adResp.code)
                                    request.reportLoadError(errCode, response.failureDetail(), requestStartCost)
                                    listener.onError(AdError(errCode))
                                    return
                                } else {
                                    if (adResp.ads == null || adResp.ads.length() == 0) {
                                        val emptyError = AdError.ERROR_REQUEST_AD_EMPTY
                                        request.reportLoadError(emptyError.first, response.failureDetail(), requestStartCost)
                                        listener.onError(AdError(emptyError))
                                        return
                                    } else {
                                        val adItems = mutableListOf<AdItem>()
                                        val blockHapAdItems = mutableListOf<AdItem>()
                                        // Each array entry that is a JSON object becomes an
                                        // AdItem; entries that are not objects are skipped
                                        // silently.
                                        adResp.ads.run {
                                            for (i in 0 until length()) {
                                                val adObj = optJSONObject(i)
                                                if (adObj != null) {
                                                    val adItem = AdItem(adObj)
                                                    // 按配置屏蔽快应用链接的广告
                                                    if (RemoteConfig.getInstance().blockHapAds && adItem.interactionType == 1 && UriSchemeUtils.isHapScheme(
                                                            adItem.linkUrl()
                                                        )
                                                    ) {
                                                        // When remote config enables blocking, ads with
                                                        // interaction type 1 whose link uses the quick-app
                                                        // scheme are set aside here and never reach the
                                                        // listener.
                                                        blockHapAdItems += adItem
                                                    } else {
                                                        // 7,200,000 ms, that is two hours, used when the
                                                        // server sends no positive ttl.
                                                        val defaultTtl = 7200_000L
                                                        adItem.run {
                                                            slotId = request.slotId
                                                            loadId = request.loadId()
                                                            source = request.source
                                                            adConfig = request.loadOptions.adConfig
                                                            params = request.loadOptions.params
                                                            // Writing the default back into adResp means every
                                                            // later ad shares it; for example, ttl 0 gives
                                                            // expireTime = now + 7,200,000.
                                                            if (adResp.ttl <= 0) {
                                                                adResp.ttl = defaultTtl
                                                            }
                                                            // expireTime uses wall-clock time while receiveTime
                                                            // below uses elapsedRealtime, so the two values are
                                                            // on different clocks and cannot be compared.
                                                            expireTime = System.currentTimeMillis() + adResp.ttl
                                                            requestTag = request.requestTag
                                                            receiveTime = currentTs
                                                            realCost = requestStartCost
                                                            // Network time spans the response's own request and
                                                            // response timestamps, unlike realCost, which
                                                            // starts when the loader started.
                                                            netCost = response.responseTime - response.requestTime
                                                            respCost = requestCost
                                                            // The per-ad task submission is wrapped so a
                                                            // rejected submission does not stop the ad from
                                                            // being added.
                                                            runCatching {
                                                                TaskExecutor.execute(AdItemTask(adItem, adObj))
                                                            }
                                                            // ad_reuse_valid is read as seconds and converted to
                                                            // ms: "30" gives now + 30,000, while a missing or
                                                            // non-numeric value gives exactly the current time.
                                                            reuseValidUntil = System.currentTimeMillis() + runCatching {
                                                                getConfigValue("ad_reuse_valid", "0").toLong() * 1000
                                                            }.getOrElse { 0L }
                                                            // The device id is cached in DeviceIdHelper; when
                                                            // the cache is empty it is read from preferences
                                                            // under deviceId, with null mapped to an empty
                                                            // string, and written back to the cache.
                                                            deviceId = if (!TextUtils.isEmpty(DeviceIdHelper.deviceId)) {
                                                                DeviceIdHelper.deviceId
                                                            } else {
                                                                val deviceId = SdkContext.appContext().let { ctx ->
                                                                    SpUtils.get(ctx, "deviceId", "") ?: ""
                                                                }
                                                                DeviceIdHelper.deviceId = deviceId
                                                                deviceId
                                                            }
                                                        }
                                                        adItems += adItem
                                                    }
                                                }
                                            }
                                            // The list is empty when every entry was blocked or
                                            // none was a JSON object; both cases report the
                                            // quick-app block error.
                                            if (adItems.isEmpty()) {
                                                val blockError = AdError.ERROR_REQUEST_AD_HAP_BLOCK
                                                request.reportLoadError(blockError.first, response.failureDetail(), requestStartCost)
                                                listener.onError(AdError(blockError))
                                                return
                                            } else {
                                                // Measured again after the loop, so totalCost
                                                // includes the time spent building the ads, unlike
                                                // requestStartCost.
                                                val totalCost = SystemClock.elapsedRealtime() - requestStartTime
                                                // Only the first ad is passed to the success event,
                                                // together with the loader's trackExtra.
                                                AdEventTracker.reportResponseSuccess(adItems.first(), totalCost, trackExtra)
                                                if (SdkLogger.enabled) {
                                                    SdkLogger.debug("request end, totalcost=$totalCost, process response cost=${SystemClock.elapsedRealtime() - currentTs}")
                                                }
                                                listener.onResponse(adItems)
                                                // The first ad's remote-open flag updates the stored
                                                // allow_call_remote_open preference after the
                                                // listener already has the ads: 0 leaves it
                                                // unchanged, 1 stores true and any other value
                                                // stores false; failures are only logged.
                                                adItems.firstOrNull()?.let {
                                                    runCatching {
                                                        val remoteOpenFlag = it.remoteFlag
                                                        if (remoteOpenFlag != 0) {
                                                            SdkContext.appContext().let { context ->
                                                                SpUtils.put(
                                                                    context,
                                                                    "allow_call_remote_open",
                                                                    remoteOpenFlag == 1
                                                                )
                                                            }
                                                        }
                                                    }.onFailure(SdkLogger::logException)
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                val jsonError = AdError.ERROR_REQUEST_AD_JSON_EXCEPTION
                                request.reportLoadError(jsonError.first, response.failureDetail(), requestStartCost)
                                listener.onError(AdError(jsonError))
                                return
                            }
                        }
                    }
                } catch (e: Throwable) {
                    SdkLogger.logException(e)
                    // The order of the when matters: ConnectException and NoRouteToHostException
                    // are subclasses of SocketException, so they must be tested before it or they
                    // would map to 410009; any type not listed maps to 410000.
                    val errCode = runCatching {
                        when (e) {
                            is UnknownHostException -> 410001
                            is ConnectException     -> 410002
                            is SocketTimeoutException -> 410003
                            is SSLException         -> 410004
                            is MalformedURLException -> 410005
                            is NoRouteToHostException -> 410006
                            is ProtocolException    -> 410007
                            is HttpRetryException   -> 410008
                            is SocketException      -> 410009
                            is NetworkErrorException -> 410010
                            is TimeoutException      -> 410011
                            is UnknownServiceException -> 410012
                            else                    -> 410000
                        }
                    }.getOrElse {
                        SdkLogger.logException(it)
                        410000
                    }
                    // On this path the listener is notified before reportLoadError, and the
                    // exception message is sent as the detail.
                    listener.onError(AdError(errCode))
                    request.reportLoadError(errCode, e.message, requestStartCost)
                }
            }
        }
    }

    /**
     * Progress updates are ignored; only the final response decides the outcome.
     */
    override fun onProgress(progress: Int, total: Long) {
    }
}
