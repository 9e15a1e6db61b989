package com.b.a.a;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the unnamed rate-this-app library that HomeActivity calls as
 * {@code com.b.a.a.a_2.a(activity)} when it starts. The library itself is not available, so this
 * only logs the call and shows nothing.
 */
public class a_2 {

    private static final String TAG = "RateThisApp";

    public static void a(Activity activity) {
        Log.i(TAG, "Rate-this-app check for " + activity.getClass().getSimpleName());
    }
}
