// Stand-in for the analytics library, which is not served by a registry: the dispatcher. Hits are
// kept in ap.hits, so only the dispatch period is held here.
package com.google.analytics.tracking.android;

public class v
{
    private static final v instance = new v();
    private int dispatchPeriod;

    public static v a()
    {
        return instance;
    }

    public void a(int seconds)
    {
        dispatchPeriod = seconds;
    }
}
