package com.pritatra.newslibrary.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.util.AndroidUtils;

import javax.inject.Inject;

/**
 * Application home menu fragment, which handles the rate and share menu options
 */
public class HomeMenuFragment extends Fragment {

    private static final String TAG = HomeMenuFragment.class.getSimpleName();

    @Inject AnalyticsTracker tracker;

    /**
     * Inject dependencies and define menu state
     * @param savedInstanceState : Saved fragment state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting options
        setHasOptionsMenu(true);

        // Inject dependencies
        ((CoreApplication) getActivity().getApplication()).getComponent()
                .inject(this);
    }

    /**
     * Handles item selection of the menu bar
     * @param item : Item selected
     * @return : If true stop propagation, else continue
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.home_rate_app) {
            tracker.trackEvent("action_social", "rate_application_selected");
            // Opens the app's store page. The same URL is appended to the share text below.
            startActivity(IntentFactory.viewUrlIntent(AndroidUtils.getPlayStoreUrl(getActivity())));
        } else if (id == R.id.home_share_app) {
            tracker.trackEvent("action_social", "share_application_selected");
            String url = AndroidUtils.getPlayStoreUrl(getActivity());
            String shareText = String.format("%s %s", getString(R.string.message_share_app), url);
            startActivity(IntentFactory.shareTextIntent(shareText));
        }

        // The result always falls through to the superclass, even for handled items, so other
        // handlers may also see them.
        return super.onOptionsItemSelected(item);
    }
}
