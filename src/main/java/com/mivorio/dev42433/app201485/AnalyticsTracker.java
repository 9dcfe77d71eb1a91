package com.mivorio.dev42433.app201485;

import android.content.Context;

/**
 * Singleton through TrackerHolder. Sends do nothing until init has run with a non-null context
 * while enabled is true.
 */
public final class AnalyticsTracker
{

	AnalyticsTracker()
	{
	}

	public static AnalyticsTracker getInstance()
	{
		return TrackerHolder.instance;
	}

	public final void init(Context context)
	{
		boolean flag = false;
		// Computed before appContext is set, so it is true only on the first init call.
		if(appContext == null)
			flag = true;
		if(context != null && enabled)
		{
			// The application context is kept, not the caller's, so no activity outlives its use
			// here.
			appContext = context.getApplicationContext();
			tracker = com.google.analytics.tracking.android.ap.a(context);
			defaultTracker = tracker.a("UA-00000000-0");
			defaultTracker.a(true);
			defaultTracker.b("3.0.12");
		}
		// Only the first initialisation installs the callback and the crash reporter.
		if(flag && defaultTracker != null)
		{
			setCallback(new OptOutListener(this));
			com.google.analytics.tracking.android.v.a().a(300);
			com.google.analytics.tracking.android.s exceptionHandler = new com.google.analytics.tracking.android.s(defaultTracker,
					com.google.analytics.tracking.android.v.a(), Thread.getDefaultUncaughtExceptionHandler(), appContext);
			Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
		}
	}

	public final void persistAnalyticsEnabled(boolean flag)
	{
		// Before init, appContext is null and Analytics.setAnalyticsEnabled does nothing.
		Analytics.setAnalyticsEnabled(appContext, flag);
	}

	public final void setCallback(OptOutCallback optoutcallback)
	{
		if(tracker != null)
			tracker.a(new DispatchCallback(this, optoutcallback));
	}

	public final void sendLaunchEvent()
	{
		// Sends empty category, action and label with value 0.
		sendEvent("", "", "", Long.valueOf(0L));
	}

	public final void setOptOut(boolean flag)
	{
		if(tracker != null)
			tracker.b(flag);
	}

	public final void trackScreen(String s)
	{
		sendScreenView(s);
	}

	public final void sendScreenView(String s)
	{
		if(defaultTracker != null && enabled)
			defaultTracker.c(s);
	}

	public final void sendEvent(String s, String s1, String s2, Long long1)
	{
		if(defaultTracker != null && enabled)
		{
			// A null label becomes the package name.
			if(s2 == null)
				s2 = "com.mivorio.dev42433.app201485";
			defaultTracker.a(s, s1, s2, long1);
		}
	}

	private Context appContext;
	private com.google.analytics.tracking.android.bn defaultTracker;
	private com.google.analytics.tracking.android.ap tracker;
	private static boolean enabled = true;

}
