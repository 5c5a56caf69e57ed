/*
 * Runs submitted tasks on one lazily built, process-wide thread pool that can be torn down and
 * rebuilt. getInstance hands out the single instance. execute creates the executor on first use
 * and then submits the task. shutdown stops the pool and drops it, so the next execute builds a
 * fresh one. Both methods synchronize on the instance, so creation, submission and teardown never
 * overlap.
 */
package com.quatevik.android.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LocationThreadPool {

    /**
     * Null until the first execute, and null again after shutdown.
     */
    private ExecutorService executor;

    private static LocationThreadPool instance = null;

    public static synchronized LocationThreadPool getInstance() {
        if (instance == null) {
            instance = new LocationThreadPool();
        }
        return instance;
    }

    private LocationThreadPool() {

    }

    public final synchronized void execute(Runnable runnable) {
        try {
            if (executor == null) {
                ThreadNameFormat nameFormat = new ThreadNameFormat().setNamePattern("location-pool-%d");
                ThreadNameFormatFactory factory = new ThreadNameFormatFactory(nameFormat);
                // Up to 5 threads run tasks first, then up to 1024 tasks wait in the queue, and
                // only a full queue adds threads up to 200; idle extra threads end at once
                // (keep-alive 0). Past that, AbortPolicy throws RejectedExecutionException, which
                // the catch below prints, so the task is dropped.
                executor =
                        new ThreadPoolExecutor(
                                5,
                                200,
                                0L,
                                TimeUnit.MILLISECONDS,
                                new LinkedBlockingQueue<Runnable>(1024),
                                factory,
                                new ThreadPoolExecutor.AbortPolicy());
            }
            executor.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final synchronized void shutdown() {
        try {
            if (executor != null) {
                // shutdownNow interrupts running tasks and discards the queued ones.
                executor.shutdownNow();
                executor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ThreadNameFormat {
        /**
         * Next number put into the pattern; starts at 0 and is advanced by the factory.
         */
        int count;
        String namePattern;

        public final ThreadNameFormat setNamePattern(String pattern) {
            this.namePattern = pattern;
            return this;
        }
    }
}
