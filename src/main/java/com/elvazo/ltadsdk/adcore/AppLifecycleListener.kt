/*
 * Ties EventReporter's event loop to app visibility. Going to the background reports it and starts
 * a 180-second timer that tears the loop down. Returning to the foreground cancels that timer and
 * restarts the loop unless the host was stopped.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.internal.IAppLifecycle

class AppLifecycleListener(val host: EventReporter): IAppLifecycle.Wrapper() {

    override fun onAppForeground(state: Int) {
        if (host.timerId != 0) {
            TaskExecutor.cancel(host.timerId)
        }
        if (host.loopId == 0 && !host.stopped) {
            host.startLoop()
        }
    }

    override fun onAppBackground(state: Int, elapsed: Long) {
        host.track("appBackground", true)
        // 在后台停留 180 秒后停止事件循环
        host.timerId = TaskExecutor.schedule({
            TaskExecutor.mainHandler.run {
                // Read before removal so the loop and its messages are cleared under the current
                // id before loopId is zeroed below.
                val id = host.loopId
                try {
                    TaskExecutor.loops.remove(id)
                    TaskExecutor.mainHandler.removeMessages(id)
                } catch (throwable: Throwable) {
                    SdkLogger.logException(throwable)
                }
                SdkLogger.log("stop event loop, id=${host.loopId}")
                host.loopId = 0
            }
            host.timerId = 0

            host.track("stopLoop", true)
        }, 180000L)
    }
}
