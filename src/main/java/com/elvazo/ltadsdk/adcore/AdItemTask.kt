package com.elvazo.ltadsdk.adcore

import org.json.JSONObject

/** Off the reply's thread: keeps the ad's raw JSON on the item (the deep-link path hands it on). */
class AdItemTask(private val item: AdItem, private val json: JSONObject) : Runnable {
    override fun run() {
        item.rawJson = json.toString()
    }
}
