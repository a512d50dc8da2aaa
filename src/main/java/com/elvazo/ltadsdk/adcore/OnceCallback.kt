/*
 * Invokes the optional callback at most once, using a shared BooleanRef that stays true after the
 * first call.
 */
package com.elvazo.ltadsdk.adcore

import kotlin.jvm.internal.Ref

class OnceCallback(val called: Ref.BooleanRef, val callback: ((String) -> Unit)?) : () -> Unit {
    override fun invoke() {
        if (!called.element) {
            val listener = this.callback
            listener?.invoke("")
        }
        called.element = true
    }
}
