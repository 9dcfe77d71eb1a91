// Stand-in for the analytics library, which is not served by a registry: the per-activity front
// that reports each started activity as a screen.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker
{
    private static final EasyTracker instance = new EasyTracker();
    private static Tracker tracker;

    public static EasyTracker getInstance()
    {
        return instance;
    }

    public static Tracker getTracker()
    {
        return tracker;
    }

    public void setContext(Context context)
    {
        // Uses a fixed tracking id, where the library reads ga_trackingId from the app's
        // analytics.xml.
        if (tracker == null)
            tracker = GoogleAnalytics.getInstance(context).getTracker("UA-00000000-0");
    }

    public void activityStart(Activity activity)
    {
        setContext(activity);
        tracker.sendView(activity.getClass().getName());
    }

    public void activityStop(Activity activity)
    {
        tracker.send("stop " + activity.getClass().getName());
    }
}
