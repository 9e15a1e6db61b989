package com.pritatra.newslibrary.helper.manager;

import android.content.Context;
import android.util.Log;

/**
 * Records screens and events. No analytics service is used: each one is written to the log.
 */
public class AnalyticsTracker {

    private static final String TAG = AnalyticsTracker.class.getSimpleName();

    public AnalyticsTracker(Context context) {
    }

    public void trackScreen(String name) {
        Log.i(TAG, "screen: " + name);
    }

    public void trackEvent(String category, String action) {
        trackEvent(category, action, null);
    }

    public void trackEvent(String category, String action, String label) {
        Log.i(TAG, "event: " + category + " / " + action + (label == null ? "" : " / " + label));
    }
}
