/*
 * Drives the About screen's buttons and the settings opt-out under Robolectric. The first test
 * clicks each link and checks the started view intent, then checks the help page loaded into the
 * WebView. The second records analytics hits in GoogleAnalytics.hits, clears the ENABLE_ANALYTICS
 * checkbox and checks that nothing more is recorded. It then checks that re-checking the box
 * brings tracking back.
 */
package com.mivorio.dev42433.app201485;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.google.analytics.tracking.android.GoogleAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutAndSettingsTest
{
    @Test
    public void aboutButtonsOpenTheirLinkOrBundledPage()
    {
        About15339 about = Robolectric.setupActivity(About15339.class);
        // Button ids and their expected link strings are parallel arrays, so entry i of one pairs
        // with entry i of the other.
        int[] links = { R.id.about_website, R.id.about_more_apps, R.id.about_rate };
        int[] targets = { R.string.about_website_link, R.string.about_more_apps_link, R.string.about_rate_link };
        for (int i = 0; i < links.length; i++)
        {
            about.findViewById(links[i]).performClick();
            // getNextStartedActivity takes the intent off the shadow's queue, so each pass of the
            // loop sees only its own click.
            Intent view = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(about.getString(targets[i]), view.getDataString());
        }
        about.findViewById(R.id.about_help).performClick();
        assertEquals("file:///android_asset/about15339/help.html",
            shadowOf((WebView) about.findViewById(R.id.about_page)).getLastLoadedUrl());
    }

    @Test
    public void analyticsReachesTheTrackerUntilTheSettingsCheckboxIsCleared()
    {
        // The hits list is static and outlives tests, so it is emptied first for the indexes below
        // to start at 0.
        GoogleAnalytics.hits.clear();
        MivorioDashboardActivity dashboard = Robolectric.setupActivity(MivorioDashboardActivity.class);
        Analytics.trackEvent("Photo", "Share");
        // Setting up the dashboard records its screen hit before the event, so the screen is hit 0
        // and the event is hit 1. The list is the failure message so a mismatch shows all hits.
        assertTrue(GoogleAnalytics.hits.toString(), GoogleAnalytics.hits.get(0).endsWith("screen Dashboard"));
        // Event hits end in category/action/package/label, and the label is null here.
        assertTrue(GoogleAnalytics.hits.get(1).endsWith("event Photo/Share/com.mivorio.dev42433.app201485/null"));

        MivorioPreferenceActivity settings = Robolectric.setupActivity(MivorioPreferenceActivity.class);
        CheckBoxPreference box = (CheckBoxPreference) settings.findPreference("ENABLE_ANALYTICS");
        assertTrue(box.isChecked());
        // Clicking position 0 of the preference screen toggles its first item, the analytics
        // checkbox.
        settings.getPreferenceScreen().onItemClick(null, null, 0, 0);
        assertFalse(box.isChecked());
        // The stored value is read with default true, so it passes only if false was written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("ENABLE_ANALYTICS", true));

        GoogleAnalytics.hits.clear();
        // Starting the dashboard screen again checks that screen hits are suppressed as well as
        // events.
        Analytics.beginActivity(dashboard, "Dashboard");
        Analytics.trackEvent("Photo", "Share");
        assertTrue(GoogleAnalytics.hits.isEmpty());

        // A new settings screen shows the stored opt-out; checking the box resumes tracking.
        settings = Robolectric.setupActivity(MivorioPreferenceActivity.class);
        box = (CheckBoxPreference) settings.findPreference("ENABLE_ANALYTICS");
        assertFalse(box.isChecked());
        // Re-checking the box on the fresh screen turns tracking back on; the list was last
        // cleared above, so exactly one event hit is expected.
        settings.getPreferenceScreen().onItemClick(null, null, 0, 0);
        Analytics.trackEvent("Photo", "Share");
        assertEquals(1, GoogleAnalytics.hits.size());
    }
}
