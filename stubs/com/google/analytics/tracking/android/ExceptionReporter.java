// Stand-in for the analytics library, which is not served by a registry: reports an uncaught
// exception as a hit, then hands it on to the handler it replaced.
package com.google.analytics.tracking.android;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler
{
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler previous;

    /**
     * Ignores serviceManager and context; the library's reporter dispatches through serviceManager
     * before passing on.
     */
    public ExceptionReporter(Tracker tracker, GAServiceManager serviceManager, Thread.UncaughtExceptionHandler previous,
            Context context)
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
