/*
 * Each getter reads one key and falls back to a default when it is absent; the two setters write
 * with apply, which updates the in-memory values at once and saves to disk in the background.
 */
package com.pritatra.newslibrary.helper.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatDelegate;

/**
 * Application settings, read from the default shared preferences that the settings screen
 * (res/xml/settings.xml) writes.
 */
public class Preferences {

    private final SharedPreferences preferences;

    public Preferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isKeepScreenOn() {
        return preferences.getBoolean("prefKeepScreenOn", false);
    }

    public boolean isDateVisible() {
        return preferences.getBoolean("prefShowDate", true);
    }

    public boolean isDescriptionVisible() {
        return preferences.getBoolean("prefShowDescription", true);
    }

    public boolean isImageLoadingDisabled() {
        return preferences.getBoolean("prefDisableImageLoading", false);
    }

    /**
     * Stored as text by the list preference.
     */
    public int getCleanupDays() {
        // With no stored value the text "7" gives 7; text that is not a whole number makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(preferences.getString("prefCleanupDays", "7"));
    }

    /**
     * One of the AppCompatDelegate night modes.
     */
    public int getThemeMode() {
        // getInt throws ClassCastException if this key holds a value of another type.
        return preferences.getInt("prefThemeMode", AppCompatDelegate.MODE_NIGHT_NO);
    }

    public void setThemeMode(int mode) {
        preferences.edit().putInt("prefThemeMode", mode).apply();
    }

    public boolean isListViewMode() {
        return preferences.getBoolean("prefListViewMode", true);
    }

    public void toggleViewMode() {
        // Reads the current value and writes its negation; since apply updates memory at once, two
        // quick calls return to the start.
        preferences.edit().putBoolean("prefListViewMode", !isListViewMode()).apply();
    }
}
