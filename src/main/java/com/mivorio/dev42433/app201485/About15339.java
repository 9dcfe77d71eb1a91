/*
 * Builds the About screen: onCreate wires four buttons to listeners, each given this activity plus
 * either an asset path or a link string from resources. openPath and openLink are package-private
 * entry points. openPath draws a bundled page inside this screen's WebView, and openLink hands a
 * link to whichever app handles a view intent. Analytics brackets the visible period in onStart
 * and onStop, and menu items go to ActionBarHelper first.
 */
package com.mivorio.dev42433.app201485;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * About screen: its buttons open a link in another app or show a page bundled in the assets.
 */
public class About15339 extends SherlockActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about15339);

        // Initialized in onCreate, which always runs before the beginActivity call in onStart.
        Analytics.initialize(this);
        ActionBarHelper.setHomeAsUp(getSupportActionBar(), true);

        findViewById(R.id.about_help).setOnClickListener(new About15339ClickListener(this, "about15339/help.html"));
        findViewById(R.id.about_website).setOnClickListener(new LinkClickListener(this, getString(R.string.about_website_link)));
        findViewById(R.id.about_more_apps).setOnClickListener(new MoreAppsClickListener(this, getString(R.string.about_more_apps_link)));
        findViewById(R.id.about_rate).setOnClickListener(new UrlClickListener(this, getString(R.string.about_rate_link)));
    }

    // Shows the page at this asset path.
    void openPath(String path)
    {
        ((WebView) findViewById(R.id.about_page)).loadUrl("file:///android_asset/" + path);
    }

    void openLink(String link)
    {
        // The link is parsed as given; startActivity throws ActivityNotFoundException when no
        // installed app handles the view intent.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        Analytics.beginActivity(this, "About");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        Analytics.endActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // The helper sees the item first, so Home finishes this screen; the superclass gets the
        // item only when the helper returns false.
        return ActionBarHelper.handleMenuItem(this, menuItem) || super.onOptionsItemSelected(menuItem);
    }
}
