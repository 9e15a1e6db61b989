package com.pritatra.newslibrary.ui.fragment;

import android.os.Bundle;
import android.support.v4.b.o;
import android.view.MenuItem;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.intent.service.AnalyticsTracker;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.util.AndroidUtils;

import javax.inject.Inject;

/**
 * Application home menu fragment, which handles the rate and share menu options
 */
public class HomeMenuFragment extends o {

    private static final String TAG = HomeMenuFragment.class.getSimpleName();

    @Inject AnalyticsTracker tracker;

    /**
     * Inject dependencies and define menu state
     * @param savedInstanceState : Saved fragment state
     */
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // Setting options
        d(true);

        // Inject dependencies
        ((CoreApplication) j().getApplication()).getComponent()
                .inject(this);
    }

    /**
     * Handles item selection of the menu bar
     * @param item : Item selected
     * @return : If true stop propagation, else continue
     */
    @Override
    public boolean a(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.home_rate_app) {
            tracker.trackEvent("action_social", "rate_application_selected");
            // Opens the app's store page. The same URL is appended to the share text below.
            a(IntentFactory.viewUrlIntent(AndroidUtils.getPlayStoreUrl(j())));
        } else if (id == R.id.home_share_app) {
            tracker.trackEvent("action_social", "share_application_selected");
            String url = AndroidUtils.getPlayStoreUrl(j());
            String shareText = String.format("%s %s", b_(R.string.message_share_app), url);
            a(IntentFactory.shareTextIntent(shareText));
        }

        // The result always falls through to the superclass, even for handled items, so other
        // handlers may also see them.
        return super.a(item);
    }
}
