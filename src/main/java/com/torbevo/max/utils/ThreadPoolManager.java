/*
 * An eagerly created singleton holding one cached thread pool for running background tasks. The
 * pool creates threads as needed, reuses idle ones, and is never shut down here.
 */
package com.torbevo.max.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理器
 */
public class ThreadPoolManager {

    private ExecutorService executor;
    private static ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private ThreadPoolManager() {
        executor = Executors.newCachedThreadPool();
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
