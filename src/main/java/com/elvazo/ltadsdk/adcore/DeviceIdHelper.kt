/*
 * Produces one device id for the SDK, caches it in memory and stores it in preferences under
 * "deviceId". generateDeviceId returns early when an id already exists or a run is already in
 * progress. Otherwise it asks for the OAID and starts a one-second timer, and whichever finishes
 * first builds the id. The raw id falls back from OAID (empty or all-zero) to Android ID, then
 * IMEI, then a generated unique id. It is MD5-hashed, then cached, passed to pendingCallback and
 * persisted.
 */
package com.elvazo.ltadsdk.adcore

import android.text.TextUtils
import java.util.concurrent.atomic.AtomicBoolean

object DeviceIdHelper {

    @JvmField
    var callback: ((String) -> Unit)? = null
    @JvmField
    var generating = false
    @JvmField
    var deviceId: String = ""
    @JvmField
    var deviceIdTime = -1L
    @JvmField
    var pendingCallback: ((String) -> Unit)? = null

    fun setCallback(cb: (String) -> Unit) {
        callback = cb
    }

    fun getDeviceId(): String {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId
        }
        val context = SdkContext.appContext()
        // A missing stored value becomes empty, so each later call re-reads preferences until an
        // id is saved.
        deviceId = SpUtils.get(context, "deviceId", "") ?: ""
        return deviceId
    }

    fun generateDeviceId() {
        if (SdkLogger.enabled) {
            SdkLogger.log("begin generateDeviceId sGenerating=$generating")
        }
        if (!TextUtils.isEmpty(getDeviceId())) {
            return
        }
        if (generating) {
            return
        }
        // The flag is cleared only at the end of generate or when setup throws. Calls made while
        // waiting for the OAID are therefore dropped.
        generating = true
        try {
            val context = SdkContext.appContext()
            val generate: (String?) -> Unit = { oaid ->
                var id = oaid
                if (TextUtils.isEmpty(id) || TextUtils.equals(
                        id,
                        "00000000-0000-0000-0000-000000000000"
                    )
                ) {
                    id = DeviceInfo.getAndroidId(context)
                }
                if (TextUtils.isEmpty(id)) {
                    id = DeviceInfo.getIMEI(context)
                }
                if (SdkLogger.enabled) {
                    SdkLogger.log("generateDeviceId id=$id")
                }
                val hashed = if (!TextUtils.isEmpty(id)) {
                    AdEncryptionUtils.md5Encode(id)
                } else {
                    AdEncryptionUtils.md5Encode(IdGenerator.generateId())
                }
                deviceId = hashed
                pendingCallback?.invoke(hashed)
                SpUtils.put(context, "deviceId", deviceId)
                generating = false
            }
            val settled = AtomicBoolean(false)
            // Whichever comes first, the OAID or the one-second fallback without it, generates the id
            // once; settled makes the other a no-op.
            val taskId = TaskExecutor.schedule(
                Runnable {
                    if (settled.compareAndSet(false, true)) {
                        generate(null)
                    }
                },
                1000L
            )
            DeviceInfo.getOAID(context, object : OaidListener {
                override fun onOaidResult(oaid: String?) {
                    // Cancelling the timer here stops the fallback from running after an OAID
                    // arrived in time.
                    if (settled.compareAndSet(false, true)) {
                        TaskExecutor.cancel(taskId)
                        generate(oaid)
                    }
                }
            })
        } catch (th: Throwable) {
            SdkLogger.logException(th)
            generating = false
        }
    }
}
