package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.adx.ui.view.AdxClickButton

/** Where a tap on the action button is recorded (the enclosing ad view's click info) and what it does. */
class ClickInfoProvider(private val button: AdxClickButton) {
    fun clickInfo(): ClickInfo? = button.onGetAdClickInfo?.invoke() ?: button.findClickInfo(button)

    fun click() {
        button.onClickCallback?.invoke()
    }
}
