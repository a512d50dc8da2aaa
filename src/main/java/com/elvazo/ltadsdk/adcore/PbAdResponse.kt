/*
 * The SY server's ad reply in protobuf form (read with protobuf's CodedInputStream):
 *   message PbAdResponse { int32 code = 1; int32 ttl = 2; repeated AdPb ads = 3; }  // ttl in seconds
 *   message AdPb { string ad_json = 1; }  // the ad's fields, as in the JSON reply's ads entries
 */
package com.elvazo.ltadsdk.adcore

import com.google.protobuf.CodedInputStream

class PbAdResponse(val code: Int, val ttl: Int, val ads: List<AdPb>) {

    class AdPb(val adJson: String) {
        override fun toString(): String = "AdPb($adJson)"
    }

    override fun toString(): String = "PbAdResponse(code=$code, ttl=$ttl, ads=$ads)"

    companion object {
        fun parseFrom(bytes: ByteArray): PbAdResponse {
            val input = CodedInputStream.newInstance(bytes)
            var code = 0
            var ttl = 0
            val ads = ArrayList<AdPb>()
            while (true) {
                val tag = input.readTag()
                when (tag ushr 3) {
                    0 -> break
                    1 -> code = input.readInt32()
                    2 -> ttl = input.readInt32()
                    3 -> {
                        val limit = input.pushLimit(input.readRawVarint32())
                        var json = ""
                        while (true) {
                            val t = input.readTag()
                            if (t == 0) break
                            if (t ushr 3 == 1) json = input.readString() else input.skipField(t)
                        }
                        input.popLimit(limit)
                        ads.add(AdPb(json))
                    }
                    else -> input.skipField(tag)
                }
            }
            return PbAdResponse(code, ttl, ads)
        }
    }
}

/** The code and time to live (ms) of a protobuf reply. */
class ResponseMeta {
    var code: Int = 0
    var ttl: Long = 0L
}

/** Fills an ad item from a protobuf ad. */
object AdItemBuilder {
    fun fill(item: AdItem, ad: PbAdResponse.AdPb) {
        item.fill(org.json.JSONObject(ad.adJson))
    }
}

/** Off the reply's thread: keeps the protobuf ad's payload on the item as its raw JSON. */
class ItemReadyTask(private val ad: PbAdResponse.AdPb, private val item: AdItem) : Runnable {
    override fun run() {
        item.rawJson = ad.adJson
    }
}
