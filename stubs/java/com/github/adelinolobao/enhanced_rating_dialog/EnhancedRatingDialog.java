package com.github.adelinolobao.enhanced_rating_dialog;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the rate-this-app dialog library (enhanced-rating-dialog) that HomeActivity calls
 * as {@code EnhancedRatingDialog.show(context)} when it starts. The library is not served from
 * Maven Central, so this only logs the call and shows nothing.
 */
public class EnhancedRatingDialog {

    private static final String TAG = "RateThisApp";

    public static void show(Context context) {
        Log.i(TAG, "Rate-this-app check for " + context.getClass().getSimpleName());
    }
}
