// Stand-in for the analytics library, which is not served by a registry: the dispatcher. Hits are
// kept in GoogleAnalytics.hits, so only the dispatch period is held here.
package com.google.analytics.tracking.android;

public class GAServiceManager
{
    private static final GAServiceManager instance = new GAServiceManager();
    private int dispatchPeriod;

    public static GAServiceManager getInstance()
    {
        return instance;
    }

    public void setDispatchPeriod(int seconds)
    {
        // Only stored, where the library dispatches hits this often.
        dispatchPeriod = seconds;
    }
}
