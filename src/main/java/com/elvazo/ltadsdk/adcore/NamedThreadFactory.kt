/*
 * Makes threads with numbered names; each call reads TaskExecutor.mainHandler before creating the
 * thread.
 */
package com.elvazo.ltadsdk.adcore

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * 命名线程工厂类，实现了ThreadFactory接口
 * 用于创建具有特定命名规则的线程
 */
class NamedThreadFactory : ThreadFactory {
    /**
     * getAndIncrement gives each concurrent caller a distinct number; the first thread ends with
     * #1, the next with #2.
     */
    val counter = AtomicInteger(1)
    override fun newThread(r: Runnable): Thread {
        // 访问 TaskExecutor，确保其已初始化
        val handler = TaskExecutor.mainHandler
        return Thread(r, "demoadsdk_thread_#${counter.getAndIncrement()}")
    }
}
