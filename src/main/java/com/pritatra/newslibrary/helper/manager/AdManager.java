package com.pritatra.newslibrary.helper.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;

/**
 * Decides when an interstitial ad is due: a stored counter of source selections, one ad every
 * AD_INTERVAL of them.
 */
public class AdManager {

    private static final int AD_INTERVAL = 5;

    private final SharedPreferences preferences;

    public AdManager(Context context) {
        preferences = context.getSharedPreferences("AD_MANAGER", Context.MODE_PRIVATE);
    }

    private int getCounter() {
        return preferences.getInt("counter", 0);
    }

    public boolean shouldShowAd() {
        return getCounter() % AD_INTERVAL == AD_INTERVAL - 1;
    }

    public void incrementCounter() {
        preferences.edit().putInt("counter", getCounter() + 1).apply();
    }

    public AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }
}
