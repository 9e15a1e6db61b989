package com.pritatra.newslibrary.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.intent.manager.Preferences;
import com.pritatra.newslibrary.util.AndroidUtils;

/**
 * {@link PreferenceActivity} that displays a {@link Toolbar}.
 */
public class SettingsActivity extends PreferenceActivity implements android.support.v7.app.f {
    /**
     * Named after the inner fragment class, not this activity.
     */
    private static final String tag = SettingsFragment.class.getSimpleName();

    /**
     * PreferenceActivity is not an AppCompat activity, so a delegate adds toolbar and action bar
     * support. The delegate's i() call comes before super.onCreate, and its create and layout
     * calls come after it, in delegate order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        android.support.v7.app.g delegate = android.support.v7.app.g.a(this, this);
        delegate.i();
        super.onCreate(savedInstanceState);

        AndroidUtils.applyTheme(this);

        delegate.a(savedInstanceState);
        // The layout is set through the delegate, not setContentView, so the toolbar can be found
        // below.
        delegate.b(R.Layout.activity_source_settings);

        // Configure Material Design toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.Id.toolbar);
        toolbar.setTitle(getString(R.Strings.action_settings));
        delegate.a(toolbar);

        // With an action bar, both the title and the up arrow are shown; the up arrow leads to
        // onOptionsItemSelected.
        if (delegate.a() != null){
            delegate.a().b(true);
            delegate.a().a(true);
        }
    }

    /**
     * Slide current activity out of screen.
     */
    private void exitActivity() {
        finish();
        overridePendingTransition(R.Anim.fade_in, R.Anim.slide_out_up);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean onOptionsItemSelected;
        switch (item.getItemId()) {
            case android.R.id.home:
                exitActivity();
                onOptionsItemSelected = true;
                break;
            default:
                onOptionsItemSelected = super.onOptionsItemSelected(item);
        }
        return onOptionsItemSelected;
    }

    @Override
    public void onBackPressed() {
        // Back finishes here too; exitActivity then swaps the animation for slide-out-up.
        super.onBackPressed();
        exitActivity();
    }

    /**
     * Returning null lets no custom action mode start through the delegate.
     */
    @Override
    public android.support.v7.view.b_2 a(android.support.v7.view.b_2.a_2 callback) {
        return null;
    }

    @Override
    public void a(android.support.v7.view.b_2 mode) {
        // NO-OP
    }

    @Override
    public void b(android.support.v7.view.b_2 mode) {
        // NO-OP
    }


    /**
     * Fragment containing all the preferences provided by xml resource.
     */
    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.Xml.settings);

            // Each of these keys must exist in the settings XML, or findPreference returns null
            // and this throws.
            findPreference("prefAboutRateApp").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Opens this app's store page; returns true so the click counts as handled.
                    String url = AndroidUtils.getPlayStoreUrl(getActivity());
                    Intent appUrlIntent = IntentFactory.viewUrlIntent(url);
                    startActivity(appUrlIntent);
                    return true;
                }
            });

            findPreference("prefPrivacyPolicy").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    String url = getString(R.Strings.url_privacy_policy);
                    Intent appUrlIntent = IntentFactory.viewUrlIntent(url);
                    startActivity(appUrlIntent);
                    return true;
                }
            });
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The background color is set only on Lollipop and later; older versions keep the
            // theme's background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Preferences preferences = new Preferences(getActivity());
                // Theme mode 2 uses the dark card background
                view.setBackgroundColor(preferences.getThemeMode() == 2 ? android.support.v4.c.b_2.c(getActivity(), R.Color.cardBackgroundListDark) :
                        android.support.v4.c.b_2.c(getActivity(), R.Color.cardBackgroundList));
            }
        }
    }
}
