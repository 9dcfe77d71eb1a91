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
	public final void onOptChanged(boolean flag)
	{
		android.content.SharedPreferences.Editor editor = prefs.edit();
		boolean flag1;
		// flag means opted out, so the stored value is its inverse: true stores false and unchecks
		// the box.
		if(!flag)
			flag1 = true;
		else
			flag1 = false;
		editor.putBoolean("ENABLE_ANALYTICS", flag1);
		editor.commit();
		checkBox.setChecked(flag1);
	}

	final SharedPreferences prefs;
	final CheckBoxPreference checkBox;
}
