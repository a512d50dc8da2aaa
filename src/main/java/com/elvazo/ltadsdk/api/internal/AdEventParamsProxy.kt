/*
 * One event's report fields as a plugin fills them; anything left unset keeps a marker value.
 */
package com.elvazo.ltadsdk.api.internal

import org.json.JSONArray

/** An event's fields as a plugin hands them to the host for reporting. */
class AdEventParamsProxy {
    var requestId: String? = null
    var crequestId: String? = null
    var adn: String? = null
    var slotId: String? = null
    var adCodeId: String? = null
    /**
     * Int.MIN_VALUE marks an unset error code; the other numbers use -1 and the remaining fields
     * null.
     */
    var errorCode: Int = Int.MIN_VALUE
    var clickType: Int = -1
    var ecpm: Int = -1
    var bidType: Int = -1
    var ext: MutableMap<String, Any>? = null
    var msg: String? = null
    var cost: Long = -1
    /**
     * A nullable Boolean keeps unset apart from false.
     */
    var fullClick: Boolean? = null
    var data: String? = null
    var api: String? = null
    var blockClick: Boolean? = null
    var deep: String? = null
    var installed: JSONArray? = null
    var pkgname: String? = null
    var adid: String? = null
}
