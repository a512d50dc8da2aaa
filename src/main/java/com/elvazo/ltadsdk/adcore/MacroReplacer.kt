/*
 * Fills template strings by replacing fixed double-underscore tokens with values held in a Macro.
 * Callers fill a Macro, then pass it with a template to one of two functions. One is a short pass
 * for win price, slot state and event time. The other is a full pass that adds touch points, slot
 * size, action, and optional acceleration and press time. Both replace every occurrence of each
 * token, one token at a time in list order, and return a new string.
 */
package com.elvazo.ltadsdk.adcore

import android.text.TextUtils

object MacroReplacer {

    /**
     * Mutable holder of substitution values, all stored as text and inserted exactly as stored;
     * fields left at their defaults put "", "0" or "-999" in place of their tokens.
     */
    data class Macro(
        var winPrice: String = "",  // 胜出价格

        var lossType: Int = 0,  // 竞价失败类型
        var lossPrice: String = "", // 丢失价格

        var downX: String = "", // 触摸点 X
        var downY: String = "", // 触摸点 Y
        var upX: String = "",   // 触摸点 X
        var upY: String = "",   // 触摸点 Y

        var adWidth: String = "",   // 广告位宽度
        var adHeight: String = "",  // 广告位高度

        var actionType: String = "", // 动作

        var destroy: String = "0",
        var calledMedia: String = "0",

        var maxAccX: String = "-999",
        var maxAccY: String = "-999",
        var maxAccZ: String = "-999",

        var replaceAcc: Boolean = false,   // 是否同时替换加速度

        var clickTime: String = "", // 触点时间戳
        var eventTime: String = ""  // 事件时间戳
    )

    /**
     * Returns "" for a null or empty template; otherwise, for example,
     * "p=__X_WP__&t=__AEVENTTIME__" with winPrice "12" and an unset eventTime gives "p=12&t=".
     */
    fun replaceSlotMacros(macro: Macro, format: String?): String {
        if (null == format || format.isEmpty()) {
            return ""
        }

        val replaces = mutableListOf<Pair<String, String>>().apply {
            add(Pair("__X_WP__", macro.winPrice))
            add(Pair("__ASLOT_DTY__", macro.destroy))
            add(Pair("__ASLOT_CLMD__", macro.calledMedia))
            add(Pair("__AEVENTTIME__", macro.eventTime))
        }

        var output: String = format

        for (replace in replaces) {
            output = output.replace(replace.first, replace.second)
        }
        return output
    }

    /**
     * Same empty-template rule as replaceSlotMacros, but covers touch, size and action tokens too;
     * tokens with no entry in the list stay in the output as written.
     */
    fun replaceAllMacros(macro: Macro, format: String?): String {
        if (null == format || format.isEmpty()) {
            return ""
        }

        val replaces = mutableListOf<Pair<String, String>>().apply {
            add(Pair("__AZMX__", macro.downX))
            add(Pair("__AZMY__", macro.downY))
            add(Pair("__AZCX__", macro.upX))
            add(Pair("__AZCY__", macro.upY))
            add(Pair("__SLOTX__", macro.adWidth))
            add(Pair("__SLOTY__", macro.adHeight))
            add(Pair("__ASLD__", macro.actionType))
            add(Pair("__ASLOT_DTY__", macro.destroy))
            add(Pair("__ASLOT_CLMD__", macro.calledMedia))

            add(Pair("__AEVENTTIME__", macro.eventTime))
            // Acceleration tokens are substituted only when replaceAcc is set; otherwise they
            // remain in the output untouched.
            if (macro.replaceAcc) {
                add(Pair("__AXMAXACC__", macro.maxAccX))
                add(Pair("__AYMAXACC__", macro.maxAccY))
                add(Pair("__AZMAXACC__", macro.maxAccZ))
            }

            // An empty clickTime leaves __DOWN_TIME__ in place rather than blanking it.
            if (!TextUtils.isEmpty(macro.clickTime)) {
                add(Pair("__DOWN_TIME__", macro.clickTime))
            }
        }

        var output: String = format
        for (replace in replaces) {
            output = output.replace(replace.first, replace.second)
        }
        return output
    }
}
