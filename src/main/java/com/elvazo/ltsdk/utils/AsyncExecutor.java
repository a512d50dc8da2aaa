package com.elvazo.ltsdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's threads: the main thread for listeners and views, a pool for network and disk work.
 */
public final class AsyncExecutor {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private AsyncExecutor() {
    }

    /** Posts the task to the main thread. */
    public static void runOnMain(Runnable task) {
        MAIN.post(task);
    }

    /** Posts the task to the main thread after delayMillis. */
    public static void runOnMain(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Runs the task on a background thread. */
    public static void runAsync(Runnable task) {
        POOL.execute(task);
    }

    /** Runs the task on the main thread: at once when called there, else posted. */
    public static void execute(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
