/*
 * Settings screen whose preferences come entirely from Analytics.setupPreferences, called once the
 * activity has been created.
 */
package com.mivorio.dev42433.app201485;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * Settings screen; it holds the analytics checkbox when analytics is in use.
 */
public class MivorioPreferenceActivity extends SherlockPreferenceActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Analytics.setupPreferences(this);
    }
}
