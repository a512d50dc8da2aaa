/*
 * A failure's code and message; the companion's code-message pairs go through the Pair
 * constructor, as in AdError(AdError.ERROR_REQUEST_AD_EMPTY).
 */
package com.elvazo.ltadsdk.api.ad

/** A failed load or show: a code and its message. */
class AdError(val code: Int, val message: String) {

    /**
     * AdError(420001) gets the message "ad error, code=420001".
     */
    constructor(code: Int) : this(code, "ad error, code=$code")

    constructor(error: Pair<Int, String>) : this(error.first, error.second)

    override fun toString(): String = "AdError(code=$code, message=$message)"

    companion object {
        @JvmField val ERROR_REQUEST_AD_EMPTY = 420001 to "no ad returned"
        @JvmField val ERROR_REQUEST_AD_DECRYPT = 420002 to "ad response could not be decrypted"
        @JvmField val ERROR_REQUEST_AD_JSON_EXCEPTION = 420003 to "ad response could not be parsed"
        @JvmField val ERROR_REQUEST_AD_HAP_BLOCK = 420004 to "every ad was filtered out"
        @JvmField val ERROR_REQUEST_UNKNOWN = 420000 to "unknown error"
        @JvmField val ERROR_SPLASH_CONTAINER_NULL = 420101 to "splash container is null"
        @JvmField val ERROR_SPLASH_RENDER_UNKNOWN = 420102 to "splash render failed"
    }
}
