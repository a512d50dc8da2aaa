/*
 * Runs the holder's callback and then passes it to AdClickHelper.notifyClick, but only when
 * invoked with true.
 */
package com.elvazo.ltadsdk.adcore

internal class BooleanResultCallback(
    private val holder: AdClickHelper.ClickCallbackHolder
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            holder.callback.invoke()
            AdClickHelper.notifyClick(holder.callback)
        }
    }

}
