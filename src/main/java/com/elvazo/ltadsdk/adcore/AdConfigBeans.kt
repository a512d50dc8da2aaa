/*
 * The parts of the ad configuration: one ad platform, one slot, one app package.
 */
package com.elvazo.ltadsdk.adcore

import org.json.JSONObject

class PlatformConfig(json: JSONObject) {
    val name: String = json.optString("name")
    val appId: String = json.optString("appId")
}

class SlotConfig(json: JSONObject) {
    val slotId: String = json.optString("slotId")
    val adType: Int = json.optInt("adType")
}

class AppConfig {
    var packageName: String = ""
}
