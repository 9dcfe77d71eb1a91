// Stand-in for the analytics library, which is not served by a registry: the app-wide front. It
// keeps the opt-out in the app's own preferences and hands out trackers that keep their hits.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class ap
{
    /** Every hit the trackers were sent while not opted out, oldest first. */
    public static final List<String> hits = new ArrayList<String>();

    private final SharedPreferences prefs;

    private ap(Context context)
    {
        prefs = context.getSharedPreferences("analytics_stand_in", Context.MODE_PRIVATE);
    }

    public static ap a(Context context)
    {
        return new ap(context);
    }

    /** A tracker for this tracking id. */
    public bn a(String trackingId)
    {
        return new bn(this, trackingId);
    }

    /** Reports the current opt-out to the callback. */
    public void a(as callback)
    {
        callback.a(isOptedOut());
    }

    /** Sets the opt-out; it lasts across starts. */
    public void b(boolean optOut)
    {
        prefs.edit().putBoolean("optOut", optOut).commit();
    }

    boolean isOptedOut()
    {
        return prefs.getBoolean("optOut", false);
    }
}
