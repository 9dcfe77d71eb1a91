package com.mivorio.dev42433.app201485;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

/**
 * Mirrors an opt-out change into ENABLE_ANALYTICS and the checkbox.
 */
final class AnalyticsPrefListener
	implements OptOutCallback
{

	AnalyticsPrefListener(SharedPreferences sharedpreferences, CheckBoxPreference checkboxpreference)
	{
		prefs = sharedpreferences;
		checkBox = checkboxpreference;
	}

	@Override
	public final void onOptChanged(boolean optedOut)
	{
		android.content.SharedPreferences.Editor editor = prefs.edit();
		// The stored value is the inverse of optedOut: true stores false and unchecks the box.
		boolean enabled = !optedOut;
		editor.putBoolean("ENABLE_ANALYTICS", enabled);
		editor.commit();
		checkBox.setChecked(enabled);
	}

	final SharedPreferences prefs;
	final CheckBoxPreference checkBox;
}
