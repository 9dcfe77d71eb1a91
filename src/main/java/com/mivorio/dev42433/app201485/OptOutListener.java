package com.mivorio.dev42433.app201485;

final class OptOutListener
	implements OptOutCallback
{

	@Override
	public final void onOptChanged(boolean flag)
	{
		// Stores the inverse: opting out writes ENABLE_ANALYTICS false.
		AnalyticsTracker.getInstance().persistAnalyticsEnabled(!flag);
	}

	final AnalyticsTracker tracker;

	OptOutListener(AnalyticsTracker analyticstracker)
	{
		tracker = analyticstracker;
	}
}
