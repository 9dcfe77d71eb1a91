package com.mivorio.dev42433.app201485;

/**
 * Wrapper registered by AnalyticsTracker.setCallback; each setCallback call creates a new one.
 */
final class DispatchCallback
	implements com.google.analytics.tracking.android.GoogleAnalytics.AppOptOutCallback
{

	// Passes the library's opt-out state on to the callback.
	@Override
	public final void reportAppOptOut(boolean optedOut)
	{
		callback.onOptChanged(optedOut);
	}

	/**
	 * optoutcallback must be non-null; reportAppOptOut calls it unchecked.
	 */
	DispatchCallback(AnalyticsTracker analyticstracker, OptOutCallback optoutcallback)
	{
		tracker = analyticstracker;
		callback = optoutcallback;
	}
	
	final AnalyticsTracker tracker;
	final OptOutCallback callback;
}
