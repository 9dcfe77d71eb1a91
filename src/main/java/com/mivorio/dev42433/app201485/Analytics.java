/*
 * Routes the app's analytics calls to two back ends, the library's EasyTracker and the
 * AnalyticsTracker singleton, each gated by its own static flag; as the flags are set, only the
 * AnalyticsTracker path runs. beginActivity and endActivity bracket each screen, and initialize
 * must run first, because the tracker drops every send until its init has a context. The
 * ENABLE_ANALYTICS preference is read and written here, and setupPreferences links the checkbox to
 * the tracker's opt-out state in both directions.
 */
package com.mivorio.dev42433.app201485;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.EasyTracker;

public final class Analytics
{

	static void beginActivity(Activity activity, String screen)
	{
		if(useGoogleAnalytics)
			EasyTracker.getInstance().activityStart(activity);
		if(useTracker)
			AnalyticsTracker.getInstance().trackScreen(screen);
	}

	static void endActivity(Activity activity)
	{
		if(useGoogleAnalytics)
			EasyTracker.getInstance().activityStop(activity);
		// On stop, the tracker path sends its fixed launch event rather than an activity-stop
		// call.
		if(useTracker)
			AnalyticsTracker.getInstance().sendLaunchEvent();
	}

	static boolean isAnalyticsEnabled(Context context)
	{
		boolean enabled = false;
		if(context != null)
		{
			SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
			if(sharedpreferences != null)
			{
				// An unset key reads as enabled; a null context or null preferences return false
				// instead.
				enabled = sharedpreferences.getBoolean("ENABLE_ANALYTICS", true);
			}
		}
		return enabled;
	}

	static void setAnalyticsEnabled(Context context, boolean enabled)
	{
		if(context != null)
		{
			SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
			if(sharedpreferences != null)
			{
				android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
				editor.putBoolean("ENABLE_ANALYTICS", enabled);
				editor.commit();
			}
		}
	}

	static void setupPreferences(SherlockPreferenceActivity preferenceactivity)
	{
		// With both flags off, the analytics preference screen is never added.
		if(!isEnabled())
			return;
		preferenceactivity.addPreferencesFromResource(R.xml.analytics_prefs);
		CheckBoxPreference checkboxpreference = (CheckBoxPreference)preferenceactivity.findPreference("ENABLE_ANALYTICS");
		if(checkboxpreference != null)
		{
			SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(preferenceactivity);
			if(sharedpreferences != null)
				AnalyticsTracker.getInstance().setCallback(new AnalyticsPrefListener(sharedpreferences, checkboxpreference));
			// Checkbox changes flow back the other way, into the tracker's opt-out setting.
			checkboxpreference.setOnPreferenceChangeListener(new AnalyticsPreferenceChangeListener());
		}
	}

	static void trackPageView(String screen)
	{
		if(useTracker)
			AnalyticsTracker.getInstance().sendScreenView(screen);
	}

	static void trackScreen(String screen)
	{
		if(useGoogleAnalytics)
		{
			EasyTracker.getTracker().sendView(screen);
		}
	}

	static void trackEvent(String category, String action)
	{
		if(useTracker)
			AnalyticsTracker.getInstance().sendEvent(category, action, null, null);
	}

	static void trackEventAll(String category, String action)
	{
		// Each helper checks its own flag, so each back end gets the event at most once; the
		// EasyTracker path sends a null label.
		trackEventWithLabel(category, action, null);
		trackEvent(category, action);
	}

	static void trackEventWithLabel(String category, String action, String label)
	{
		if(useGoogleAnalytics)
		{
			EasyTracker.getTracker().sendEvent(category, action, label, null);
		}
	}

	static void initialize(Context context)
	{
		if(useGoogleAnalytics)
			EasyTracker.getInstance().setContext(context);
		if(useTracker)
			AnalyticsTracker.getInstance().init(context);
	}

	static boolean isEnabled()
	{
		// True when at least one back end is switched on.
		return useGoogleAnalytics || useTracker;
	}

	private static boolean useGoogleAnalytics = false;
	private static boolean useTracker = true;

}
