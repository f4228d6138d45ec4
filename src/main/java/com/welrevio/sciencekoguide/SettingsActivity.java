package com.welrevio.sciencekoguide;

import android.os.Bundle;

import app.guide.DelegatingPreferenceActivity;

/**
 * Settings of the chapter pages: page cache on or off, and the loader shown while a page loads.
 * They are kept in the default shared preferences, which the page fragments read.
 */
public class SettingsActivity extends DelegatingPreferenceActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which sets up the activity that the preferences are added
        // to.
        addPreferencesFromResource(R.xml.preferences);
    }
}
