package com.kernal.passportreader.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool for background work such as stamping and saving photos.
 */
public class ThreadManager {

    private static ExecutorService threadPool;

    public static synchronized ExecutorService getThreadPool() {
        if (threadPool == null) {
            int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
            threadPool = Executors.newFixedThreadPool(threads);
        }
        return threadPool;
    }
}
