package com.mivorio.dev42433.app201485;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * Static front for two analytics paths; useGoogleAnalytics and useTracker decide which path each
 * call reaches.
 */
public final class Analytics
{

	static void beginActivity(Activity activity, String s)
	{
		if(useGoogleAnalytics)
			EasyTracker.getInstance().activityStart(activity);
		if(useTracker)
			AnalyticsTracker.getInstance().trackScreen(s);
	}

	static void endActivity(Activity activity)
	{
		if(useGoogleAnalytics)
			EasyTracker.getInstance().activityStop(activity);
		if(useTracker)
			AnalyticsTracker.getInstance().sendLaunchEvent();
	}

	/**
	 * Returns false without a context or preferences, but true when ENABLE_ANALYTICS was never
	 * written.
	 */
	static boolean isAnalyticsEnabled(Context context)
	{
		boolean flag = false;
		if(context != null)
		{
			SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
			if(sharedpreferences != null)
			{
				boolean flag1 = sharedpreferences.getBoolean("ENABLE_ANALYTICS", true);
				flag = flag1;
			}
		}
		return flag;
	}

	static void setAnalyticsEnabled(Context context, boolean flag)
	{
		if(context != null)
		{
			SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
			if(sharedpreferences != null)
			{
				android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
				editor.putBoolean("ENABLE_ANALYTICS", flag);
				// commit() writes before it returns, so the stored value is in place when the
				// method ends.
				editor.commit();
			}
		}
	}

	/**
	 * With both paths off, the screen gets no analytics preference at all.
	 */
	static void setupPreferences(SherlockPreferenceActivity preferenceactivity)
	{
		if(!isEnabled())
			return;
		preferenceactivity.addPreferencesFromResource(R.xml.analytics_prefs);
		CheckBoxPreference checkboxpreference = (CheckBoxPreference)preferenceactivity.findPreference("ENABLE_ANALYTICS");
		if(checkboxpreference != null)
		{
			SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(preferenceactivity);
			// Keeps the checkbox and stored value in step when the opt-out changes outside this
			// screen.
			if(sharedpreferences != null)
				AnalyticsTracker.getInstance().setCallback(new AnalyticsPrefListener(sharedpreferences, checkboxpreference));
			checkboxpreference.setOnPreferenceChangeListener(new AnalyticsPreferenceChangeListener());
		}
	}

	static void trackPageView(String s)
	{
		if(useTracker)
			AnalyticsTracker.getInstance().sendScreenView(s);
	}

	static void trackScreen(String s)
	{
		if(useGoogleAnalytics)
		{
			EasyTracker.getTracker().sendView(s);
		}
	}

	static void trackEvent(String s, String s1)
	{
		// Label and value are null; AnalyticsTracker.sendEvent replaces a null label with the
		// package name.
		if(useTracker)
			AnalyticsTracker.getInstance().sendEvent(s, s1, null, null);
	}

	/**
	 * Sends to both paths: trackEventWithLabel with a null label, then trackEvent.
	 */
	static void trackEventAll(String s, String s1)
	{
		trackEventWithLabel(s, s1, null);
		trackEvent(s, s1);
	}

	static void trackEventWithLabel(String s, String s1, String s2)
	{
		if(useGoogleAnalytics)
		{
			EasyTracker.getTracker().sendEvent(s, s1, s2, null);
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
		return useGoogleAnalytics || useTracker;
	}

	/**
	 * With these values only AnalyticsTracker receives calls.
	 */
	private static boolean useGoogleAnalytics = false;
	private static boolean useTracker = true;

}
