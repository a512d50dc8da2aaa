package com.elvazo.ltadsdk.adcore

import org.json.JSONArray
import org.json.JSONObject

/** The SY server's ad reply: its code (0 = ok), the ads' time to live in ms and the ads. */
class AdListResponse(json: JSONObject) {
    val code: Int = json.getInt("code")
    var ttl: Long = json.optLong("ttl")
    val ads: JSONArray? = json.optJSONArray("ads")
}
