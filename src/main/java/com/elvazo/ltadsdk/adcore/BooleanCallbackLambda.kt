/*
 * On true, runs the click on owner.helper and then notifies the AdClickHelper listeners; on false,
 * does nothing.
 */
package com.elvazo.ltadsdk.adcore

internal class BooleanCallbackLambda(private val owner: ClickAction) : (Boolean) -> Unit {
    override fun invoke(allowed: Boolean) {
        if (allowed) {
            owner.helper.handleClick()
            AdClickHelper.notifyListeners(owner.helper)
        }
    }
}
