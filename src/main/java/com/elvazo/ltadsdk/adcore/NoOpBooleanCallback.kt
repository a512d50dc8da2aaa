/*
 * Boolean callback whose invoke ignores its argument and does nothing.
 */
package com.elvazo.ltadsdk.adcore

object NoOpBooleanCallback : ((Boolean) -> Unit) {
    override fun invoke(value: Boolean) {
    }
}
