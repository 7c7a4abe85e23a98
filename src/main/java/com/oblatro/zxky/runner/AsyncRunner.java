/*
 * execute hands work to one background thread shared by all callers, run in queue order or after
 * delayMillis; post hands it to the main looper, which the ad classes use for SDK calls.
 */
package com.oblatro.zxky.runner;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs work off the calling thread on one background thread, or on the main thread.
 */
public class AsyncRunner {

    /**
     * One thread, so queued tasks never overlap.
     */
    private static final ScheduledExecutorService sExecutor = Executors.newSingleThreadScheduledExecutor();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        sExecutor.execute(runnable);
    }

    public static void execute(Runnable runnable, long delayMillis) {
        sExecutor.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void post(Runnable runnable) {
        sMainHandler.post(runnable);
    }
}
