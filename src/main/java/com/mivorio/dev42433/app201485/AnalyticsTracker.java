/*
 * Singleton wrapper around the analytics library's tracker. Until init runs with a context,
 * defaultTracker stays null and every send does nothing. Opt-out state reaches app code through
 * setCallback, DispatchCallback and an OptOutCallback.
 */
package com.mivorio.dev42433.app201485;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public final class AnalyticsTracker
{

	AnalyticsTracker()
	{
	}

	public static AnalyticsTracker getInstance()
	{
		// The one instance comes from TrackerHolder and is built when that class is first loaded.
		return TrackerHolder.instance;
	}

	public final void init(Context context)
	{
		boolean firstInit = false;
		// A call with a null context leaves appContext null, so a later call still counts as the
		// first.
		if(appContext == null)
			firstInit = true;
		if(context != null && enabled)
		{
			appContext = context.getApplicationContext();
			analytics = GoogleAnalytics.getInstance(context);
			defaultTracker = analytics.getTracker("UA-00000000-0");
			defaultTracker.setAnonymizeIp(true);
			defaultTracker.setAppVersion("3.0.12");
		}
		// Only the first initialisation installs the callback and the crash reporter.
		if(firstInit && defaultTracker != null)
		{
			setCallback(new OptOutListener(this));
			GAServiceManager.getInstance().setDispatchPeriod(300);
			// The reporter wraps the current default handler, which it is given as the next
			// handler in the chain.
			ExceptionReporter exceptionHandler = new ExceptionReporter(defaultTracker,
					GAServiceManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler(), appContext);
			Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
		}
	}

	public final void persistAnalyticsEnabled(boolean enabled)
	{
		// Before init sets appContext, this is null and setAnalyticsEnabled writes nothing.
		Analytics.setAnalyticsEnabled(appContext, enabled);
	}

	public final void setCallback(OptOutCallback optoutcallback)
	{
		if(analytics != null)
			analytics.requestAppOptOut(new DispatchCallback(this, optoutcallback));
	}

	public final void sendLaunchEvent()
	{
		// Empty category, action and label with value 0.
		sendEvent("", "", "", Long.valueOf(0L));
	}

	public final void setOptOut(boolean optOut)
	{
		if(analytics != null)
			analytics.setAppOptOut(optOut);
	}

	public final void trackScreen(String screen)
	{
		sendScreenView(screen);
	}

	public final void sendScreenView(String screen)
	{
		if(defaultTracker != null && enabled)
			defaultTracker.sendView(screen);
	}

	public final void sendEvent(String category, String action, String label, Long value)
	{
		if(defaultTracker != null && enabled)
		{
			// A null label becomes the package name; an empty label, as from sendLaunchEvent, is
			// kept.
			if(label == null)
				label = "com.mivorio.dev42433.app201485";
			defaultTracker.sendEvent(category, action, label, value);
		}
	}

	private Context appContext;
	private Tracker defaultTracker;
	private GoogleAnalytics analytics;
	private static boolean enabled = true;

}
