// Stand-in for the analytics library, which is not served by a registry: the per-activity front
// that reports each started activity as a screen.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class n
{
    private static final n instance = new n();
    private static bn tracker;

    public static n a()
    {
        return instance;
    }

    public static bn b()
    {
        return tracker;
    }

    public void a(Context context)
    {
        if (tracker == null)
            tracker = ap.a(context).a("UA-00000000-0");
    }

    public void a(Activity activity)
    {
        a((Context) activity);
        tracker.c(activity.getClass().getName());
    }

    public void b(Activity activity)
    {
        tracker.send("stop " + activity.getClass().getName());
    }
}
