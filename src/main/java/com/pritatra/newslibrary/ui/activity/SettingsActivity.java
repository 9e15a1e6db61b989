/*
 * Shows the settings screen in a PreferenceActivity, using an AppCompatDelegate to install a
 * toolbar as the action bar because this activity is not an AppCompatActivity. The activity
 * implements AppCompatCallback so it can serve as the delegate's callback, with no action-mode
 * handling of its own. The toolbar's up button and the back key both go through exitActivity,
 * which finishes with a custom exit transition. SettingsFragment loads the preferences from XML,
 * makes two entries open URLs, and on Lollipop and newer sets its background by theme mode.
 */
package com.pritatra.newslibrary.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.helper.manager.Preferences;
import com.pritatra.newslibrary.util.AndroidUtils;

/**
 * {@link PreferenceActivity} that displays a {@link Toolbar}.
 */
public class SettingsActivity extends PreferenceActivity implements AppCompatCallback {
    private static final String TAG = SettingsFragment.class.getSimpleName();

    /**
     * PreferenceActivity is not an AppCompat activity, so a delegate adds toolbar and action bar
     * support. The delegate's installViewFactory() call comes before super.onCreate, and its create
     * and layout calls come after it, in delegate order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate delegate = AppCompatDelegate.create(this, this);
        delegate.installViewFactory();
        super.onCreate(savedInstanceState);

        // The theme is applied after super.onCreate and before the delegate builds the content
        // view, the same place BaseActivity applies it.
        AndroidUtils.applyTheme(this);

        delegate.onCreate(savedInstanceState);
        delegate.setContentView(R.layout.activity_source_settings);

        // Configure Material Design toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.action_settings));
        delegate.setSupportActionBar(toolbar);

        // The delegate may report no action bar, so the display options are set only when one
        // exists.
        if (delegate.getSupportActionBar() != null){
            delegate.getSupportActionBar().setDisplayShowTitleEnabled(true);
            delegate.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Slide current activity out of screen.
     */
    private void exitActivity() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_up);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home and is consumed here; any other
            // item goes to the superclass.
            case android.R.id.home:
                exitActivity();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitActivity();
    }

    @Override
    public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        // Returning null lets the delegate start the support action mode itself.
        return null;
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
        // NO-OP
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
        // NO-OP
    }


    /**
     * Fragment containing all the preferences provided by xml resource.
     */
    public static class SettingsFragment extends PreferenceFragment {
        /**
         * Preferences come from the settings XML resource, and the entries keyed prefAboutRateApp
         * and prefPrivacyPolicy get click listeners; findPreference returns null for a missing
         * key, so both keys must exist in that XML.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);

            findPreference("prefAboutRateApp").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The store URL is built for the hosting activity and opened through an intent
                    // from IntentFactory.
                    String url = AndroidUtils.getPlayStoreUrl(getActivity());
                    Intent appUrlIntent = IntentFactory.viewUrlIntent(url);
                    startActivity(appUrlIntent);
                    // Returning true marks the click as handled.
                    return true;
                }
            });

            findPreference("prefPrivacyPolicy").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    String url = getString(R.string.url_privacy_policy);
                    Intent privacyPolicyIntent = IntentFactory.viewUrlIntent(url);
                    startActivity(privacyPolicyIntent);
                    return true;
                }
            });
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The background is set only on Lollipop and newer; older versions keep whatever
            // background the view already has.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // A fresh Preferences object is built from the activity here, because nothing is
                // injected into this fragment.
                Preferences preferences = new Preferences(getActivity());
                // Night mode uses the dark card background
                view.setBackgroundColor(preferences.getThemeMode() == AppCompatDelegate.MODE_NIGHT_YES ? ContextCompat.getColor(getActivity(), R.color.cardBackgroundListDark) :
                        ContextCompat.getColor(getActivity(), R.color.cardBackgroundList));
            }
        }
    }
}
