/* Stand-in for the BeiYe network SDK's BYThreadPoolUtil. */
package com.elvazo.ltsdk.core.by.basic.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BYThreadPoolUtil {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void execute(Runnable r) { POOL.execute(r); }
}
