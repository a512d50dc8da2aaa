/*
 * Adapts a PendingTask so that invoking this object runs its runnable.
 */
package com.elvazo.ltadsdk.adcore

/** 执行 owner 持有的 Runnable */
class RunnableInvokeLambda(val owner: PendingTask) : () -> Unit {
    override fun invoke() {
        owner.runnable.run()
    }
}
