/*
 * Settings for the APK download module: parallel task limit, cache folder, cache validity and
 * size, validation, retry count and notifications. It is Parcelable, so writeToParcel and
 * createFromParcel must handle the seven fields in the same order and with the same types. Value
 * equality, hashing and toString cover all seven fields.
 */
package com.elvazo.ltadsdk.adcore

import android.os.Parcel
import android.os.Parcelable

/**
 * maxCacheSize defaults to 1024 * 1024 * 1024 bytes, made a Long by the trailing L.
 */
class SYDownloadConfig(
    /**
     * 同时运行的下载任务(并行任务)数量, 默认为3
     */
    var maxRunningTask: Int = 3,
    /**
     * 下载apk的缓存文件夹路径
     */
    var cacheDir: String? = null,
    /**
     * 缓存最大有效期, 默认为14
     */
    var maxValidity: Int = 14,
    /**
     * 最大缓存文件大小
     */
    var maxCacheSize: Long = 1024 * 1024 * 1024L,  // 1G
    /**
     * 是否开启校验, 默认为true
     */
    var enableValidation: Boolean = true,
    /**
     * 重试次数, 默认为3
     */
    var retryCount: Int = 3,
    /**
     * 是否允许显示通知, 默认为true
     */
    var allowShowNotify: Boolean = true,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SYDownloadConfig> {
        /**
         * Reads fields positionally in exactly the writeToParcel order; booleans arrive as a byte
         * where any non-zero value means true.
         */
        override fun createFromParcel(parcel: Parcel): SYDownloadConfig {
            return SYDownloadConfig(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readByte() != 0.toByte(),
                parcel.readInt(),
                parcel.readByte() != 0.toByte()
            )
        }

        /**
         * Returns an array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<SYDownloadConfig?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Booleans are written as 1 or 0 bytes; cacheDir may be null, and writeString records that.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxRunningTask)
        parcel.writeString(cacheDir)
        parcel.writeInt(maxValidity)
        parcel.writeLong(maxCacheSize)
        parcel.writeByte(if (enableValidation) 1 else 0)
        parcel.writeInt(retryCount)
        parcel.writeByte(if (allowShowNotify) 1 else 0)
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is SYDownloadConfig) {
            return false
        }
        // Compares all seven fields, with cacheDir compared null-safely.
        return maxRunningTask == other.maxRunningTask &&
                cacheDir == other.cacheDir &&
                maxValidity == other.maxValidity &&
                maxCacheSize == other.maxCacheSize &&
                enableValidation == other.enableValidation &&
                retryCount == other.retryCount &&
                allowShowNotify == other.allowShowNotify
    }

    override fun hashCode(): Int {
        var result = maxRunningTask.hashCode()
        // A null cacheDir adds 0 to the hash, which matches equals treating two null folders as
        // equal.
        result = 31 * result + (cacheDir?.hashCode() ?: 0)
        result = 31 * result + maxValidity.hashCode()
        result = 31 * result + maxCacheSize.hashCode()
        // Booleans add 1 or 0, the same encoding used in the parcel.
        result = 31 * result + (if (enableValidation) 1 else 0)
        result = 31 * result + retryCount.hashCode()
        result = 31 * result + (if (allowShowNotify) 1 else 0)
        return result
    }

    override fun toString(): String {
        // Lists every field, including a null cacheDir, which prints as null.
        return "SYDownloadConfig(maxRunningTask=$maxRunningTask, cacheDir=$cacheDir, maxValidity=$maxValidity, " +
                "maxCacheSize=$maxCacheSize, enableValidation=$enableValidation, retryCount=$retryCount, " +
                "allowShowNotify=$allowShowNotify)"
    }
}
