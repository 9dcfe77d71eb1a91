// Stand-in for the analytics library, which is not served by a registry: reports an uncaught
// exception as a hit, then hands it on to the handler it replaced.
package com.google.analytics.tracking.android;

import android.content.Context;

public class s implements Thread.UncaughtExceptionHandler
{
    private final bn tracker;
    private final Thread.UncaughtExceptionHandler previous;

    public s(bn tracker, v dispatcher, Thread.UncaughtExceptionHandler previous, Context context)
    {
        this.tracker = tracker;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable)
    {
        tracker.send("exception " + throwable);
        if (previous != null)
            previous.uncaughtException(thread, throwable);
    }
}
