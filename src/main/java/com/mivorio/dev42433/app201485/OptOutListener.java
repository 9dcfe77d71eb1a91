/*
 * Stores the inverse of the library's opt-out flag as the analytics preference, via the tracker
 * singleton.
 */
package com.mivorio.dev42433.app201485;

final class OptOutListener
	implements OptOutCallback
{

	@Override
	public final void onOptChanged(boolean optedOut)
	{
		AnalyticsTracker.getInstance().persistAnalyticsEnabled(!optedOut);
	}

	final AnalyticsTracker tracker;

	OptOutListener(AnalyticsTracker analyticstracker)
	{
		tracker = analyticstracker;
	}
}
