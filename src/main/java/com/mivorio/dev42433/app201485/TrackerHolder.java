/*
 * Holds the single AnalyticsTracker, built when this class is first loaded.
 */
package com.mivorio.dev42433.app201485;

final class TrackerHolder
{

	TrackerHolder()
	{
	}
	
	public static final AnalyticsTracker instance = new AnalyticsTracker();

}
