package com.elvazo.ltadsdk.adcore

import org.json.JSONArray
import org.json.JSONObject

/** The apps installed on the device that this app can see: name and package of each. */
object AppInventory {
    fun getAppInventory(): JSONArray {
        val context = SdkContext.appContext() ?: return JSONArray()
        val pm = context.packageManager
        val array = JSONArray()
        runCatching {
            for (info in pm.getInstalledPackages(0)) {
                val app = AdAppInventory(info.applicationInfo?.loadLabel(pm)?.toString() ?: "", info.packageName)
                array.put(JSONObject().put("name", app.name).put("pkgName", app.pkgName))
            }
        }.onFailure(SdkLogger::logException)
        return array
    }
}
