package com.mivorio.dev42433.app201485;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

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
			analytics = GoogleAnalytics.getInstance(context);
			defaultTracker = analytics.getTracker("UA-00000000-0");
			defaultTracker.setAnonymizeIp(true);
			defaultTracker.setAppVersion("3.0.12");
		}
		// Only the first initialisation installs the callback and the crash reporter.
		if(flag && defaultTracker != null)
		{
			setCallback(new OptOutListener(this));
			GAServiceManager.getInstance().setDispatchPeriod(300);
			ExceptionReporter exceptionHandler = new ExceptionReporter(defaultTracker,
					GAServiceManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler(), appContext);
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
		if(analytics != null)
			analytics.requestAppOptOut(new DispatchCallback(this, optoutcallback));
	}

	public final void sendLaunchEvent()
	{
		// Sends empty category, action and label with value 0.
		sendEvent("", "", "", Long.valueOf(0L));
	}

	public final void setOptOut(boolean flag)
	{
		if(analytics != null)
			analytics.setAppOptOut(flag);
	}

	public final void trackScreen(String s)
	{
		sendScreenView(s);
	}

	public final void sendScreenView(String s)
	{
		if(defaultTracker != null && enabled)
			defaultTracker.sendView(s);
	}

	public final void sendEvent(String s, String s1, String s2, Long long1)
	{
		if(defaultTracker != null && enabled)
		{
			// A null label becomes the package name.
			if(s2 == null)
				s2 = "com.mivorio.dev42433.app201485";
			defaultTracker.sendEvent(s, s1, s2, long1);
		}
	}

	private Context appContext;
	private Tracker defaultTracker;
	private GoogleAnalytics analytics;
	private static boolean enabled = true;

}
