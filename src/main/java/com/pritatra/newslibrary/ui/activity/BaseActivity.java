/*
 * Base activity for the app's screens: it wraps the base context with Calligraphy, and in onCreate
 * it applies the theme and enables vector drawables from resources. On every resume it keeps the
 * screen on when the preference asks for it. The package-private preferences field is not set in
 * this class, so an injector must fill it before onResume reads it.
 */
package com.pritatra.newslibrary.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.WindowManager;

import com.pritatra.newslibrary.helper.manager.Preferences;
import com.pritatra.newslibrary.util.AndroidUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base {@link AppCompatActivity} for the application's activities.
 */
public class BaseActivity extends AppCompatActivity {

    Preferences preferences;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidUtils.applyTheme(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The keep-screen-on flag is only ever added in this class, never cleared.
        if (preferences.isKeepScreenOn()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
