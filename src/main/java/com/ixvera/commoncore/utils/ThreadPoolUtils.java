/*
 * One shared instance wraps a cached thread pool, which reuses idle threads and starts new ones
 * when none is free.
 */
package com.ixvera.commoncore.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work.
 */
public class ThreadPoolUtils {

    private static ThreadPoolUtils mInstance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPoolUtils() {
    }

    /**
     * Synchronized, so concurrent first calls cannot create two instances and two pools.
     */
    public static synchronized ThreadPoolUtils newInstance() {
        if (mInstance == null) {
            mInstance = new ThreadPoolUtils();
        }
        return mInstance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
