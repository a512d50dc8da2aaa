/*
 * Adapts a Kotlin lambda to Runnable; run just invokes the block.
 */
package com.elvazo.ltadsdk.adcore

class LambdaRunnable(private val block: () -> Unit) : Runnable {
    override fun run() = block()
}
