package com.zalsaro.util;

import android.util.Log;

/**
 * Logs an uncaught exception, then hands it to the handler that was in place before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "uncaught in " + thread.getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
