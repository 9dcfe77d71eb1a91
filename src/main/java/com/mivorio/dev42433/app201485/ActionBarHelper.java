/*
 * Holds static helpers that every screen calls on its action bar and options menu, so all screens
 * share one set of display options, one common menu and one way of answering Home, About and
 * Settings. The style is read from resources by getActionBarStyle, and the caller keeps it and
 * passes it back to applyActionBarStyle or refreshActionBarStyle.
 */
package com.mivorio.dev42433.app201485;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar and menu parts shared by every screen.
 */
final class ActionBarHelper
{
    static void setHomeAsUp(ActionBar actionBar, boolean homeAsUp)
    {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    static void setTitle(ActionBar actionBar, String title)
    {
        actionBar.setTitle(title);
    }

    /**
     * The display options from R.integer.action_bar_display_options; -1 means leave them as they
     * are.
     */
    static int getActionBarStyle(Context context)
    {
        return context.getResources().getInteger(R.integer.action_bar_display_options);
    }

    static void applyActionBarStyle(ActionBar actionBar, int style)
    {
        // A null bar is skipped, and -1 leaves the current options, so a caller whose style is
        // still unresolved changes nothing.
        if (actionBar != null && style != -1)
            actionBar.setDisplayOptions(style);
    }

    static void refreshActionBarStyle(ActionBar actionBar, int style)
    {
        // Same as applyActionBarStyle; the index screen calls it from onStart with the style it
        // stored in onCreate.
        applyActionBarStyle(actionBar, style);
    }

    static void addCommonMenuItems(MenuInflater inflater, Menu menu)
    {
        // Inflating adds to items already in the menu, so screens inflate their own items before
        // calling this.
        inflater.inflate(R.menu.common_options_menu, menu);
    }

    /**
     * Home finishes the activity, About shows its dialog 0 and Settings opens the preference
     * screen; any other item returns false.
     */
    static boolean handleMenuItem(Activity activity, MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
        case android.R.id.home:
            activity.finish();
            return true;
        case R.id.about:
            // Uses managed-dialog id 0, so the activity must build that dialog in
            // onCreateDialog(0), as the gallery screens do through DialogHelper.
            activity.showDialog(0);
            return true;
        case R.id.settings:
            activity.startActivity(new Intent(activity, MivorioPreferenceActivity.class));
            return true;
        default:
            return false;
        }
    }
}
