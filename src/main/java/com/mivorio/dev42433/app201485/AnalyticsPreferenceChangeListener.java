/*
 * Turns a change of the analytics checkbox into an opt-out on the shared tracker.
 */
package com.mivorio.dev42433.app201485;

import android.preference.Preference;

final class AnalyticsPreferenceChangeListener
	implements android.preference.Preference.OnPreferenceChangeListener
{

	@Override
	public final boolean onPreferenceChange(Preference preference, Object obj)
	{
		// A checked box (true) gives opt-out false; returning true lets the preference save the
		// new value.
		boolean optOut = !((Boolean)obj).booleanValue();
		AnalyticsTracker.getInstance().setOptOut(optOut);
		return true;
	}
}
