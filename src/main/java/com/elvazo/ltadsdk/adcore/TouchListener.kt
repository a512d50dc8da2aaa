/*
 * Turns a tap on an ad view into the ad's click: records where it happened for the click report
 * and calls the click callback (or the button's, through its ClickInfoProvider). A tap passes on
 * to the view's own handling unless touch clicks are allowed to end there.
 */
package com.elvazo.ltadsdk.adcore

import android.view.MotionEvent
import android.view.View

class TouchListener : View.OnTouchListener {
    var onClickCallback: (() -> Unit)? = null
    var allowTouchClick = false
    var clickInfoProvider: ClickInfoProvider? = null
    var compliance = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return event.action == MotionEvent.ACTION_DOWN && allowTouchClick
        clickInfoProvider?.clickInfo()?.let {
            it.rawX = event.rawX
            it.rawY = event.rawY
        }
        val callback = onClickCallback
        if (callback != null) callback() else clickInfoProvider?.click()
        return allowTouchClick || clickInfoProvider != null
    }
}
