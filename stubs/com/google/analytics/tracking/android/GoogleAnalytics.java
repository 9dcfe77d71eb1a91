// Stand-in for the analytics library, which is not served by a registry: the app-wide front. It
// keeps the opt-out in the app's own preferences and hands out trackers that keep their hits.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics
{
    /** Every hit the trackers were sent while not opted out, oldest first. */
    public static final List<String> hits = new ArrayList<String>();

    /** Receives the app's opt-out state. */
    public interface AppOptOutCallback
    {
        void reportAppOptOut(boolean optedOut);
    }

    private final SharedPreferences prefs;

    private GoogleAnalytics(Context context)
    {
        prefs = context.getSharedPreferences("analytics_stand_in", Context.MODE_PRIVATE);
    }

    public static GoogleAnalytics getInstance(Context context)
    {
        // Builds a new object per call, where the library returns one shared instance.
        return new GoogleAnalytics(context);
    }

    /** A tracker for this tracking id. */
    public Tracker getTracker(String trackingId)
    {
        return new Tracker(this, trackingId);
    }

    /** Reports the current opt-out to the callback. */
    public void requestAppOptOut(AppOptOutCallback callback)
    {
        callback.reportAppOptOut(isOptedOut());
    }

    /** Sets the opt-out; it lasts across starts. */
    public void setAppOptOut(boolean optOut)
    {
        prefs.edit().putBoolean("optOut", optOut).commit();
    }

    boolean isOptedOut()
    {
        return prefs.getBoolean("optOut", false);
    }
}
