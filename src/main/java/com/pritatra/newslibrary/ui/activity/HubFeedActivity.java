package com.pritatra.newslibrary.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.model.Feed;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.ui.fragment.NewsFragment;
import com.pritatra.newslibrary.util.AndroidUtils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * {@link BaseActivity} that displays an {@link Toolbar}, {@link TabLayout}
 * and a {@link ViewPager} to swipe news from one tab to the other.
 */
public class HubFeedActivity extends BaseActivity {
    /**
     * Log tag for this activity.
     */
    private static final String TAG = HubFeedActivity.class.getSimpleName();

    AnalyticsTracker analytics;
    public ProgressBar progressBar;

    /**
     * Restored from saved state on recreation, otherwise taken from the launching intent; may be
     * null.
     */
    private Source source; // Current source

    /**
     * Injection runs right after super.onCreate, so the analytics field is set before any use
     * below. When no source is found, only an error is logged and no layout is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CoreApplication)getApplication()).getComponent().inject(this);

        // Get current source from saved instance if available or from intent otherwise.
        source = savedInstanceState != null ? savedInstanceState.getParcelable("state_source")
                : getIntent().getExtras().getParcelable("INTENT_SOURCE");

        if (source == null) { // Source cannot be found.
            Log.e(TAG, "Error fetching source");
        } else {
            // A single feed gets a layout whose tab bar does not scroll; two or more feeds use the
            // scrolling layout.
            if (source.getFeeds().size() == 1) {
                // Set view without scroll
                setContentView(R.layout.activity_hub_feed_no_scroll_tab_layout);
            } else {
                // Set view
                setContentView(R.layout.activity_hub_feed);
            }

            // Analytics
            analytics.trackScreen("HubFeedActivity");

            // Configure Material Design toolbar
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // The action bar can be absent, so title and up button are set only when it exists.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(source.getTitle());
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            // Validate internet connection
            if (!AndroidUtils.isNetworkAvailable(this)) {
                // Only a warning: the pager is still built, so fragments must cope with having no
                // network.
                Toast.makeText(this, R.string.message_error_no_internet_connection, Toast.LENGTH_LONG).show();
            }

            // Setup pager with pager adapter
            final ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
            // One page per feed, built through the fragment manager returned by
            // getSupportFragmentManager().
            pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
            pager.addOnPageChangeListener(new PageChangeListener());

            // Progress Bar
            progressBar = (SmoothProgressBar) findViewById(R.id.hub_feed_progress_bar);

            // Setup insider tab layout with pager
            TabLayout tabLayout = ((TabLayout) findViewById(R.id.tab_layout));
            // Tabs take their count and titles from the pager adapter, so the adapter must be set
            // first.
            tabLayout.setupWithViewPager(pager);
            if (source.getFeeds().size() == 1) {
                // Hide TabLayout if it contains 1 tab only.
                tabLayout.setVisibility(View.GONE);
                // With one tab hidden, the feed name is moved to the toolbar subtitle. Unlike
                // above, this call is not null-checked.
                getSupportActionBar().setSubtitle(source.getFeeds().get(0).getTitle());
            }

            // Analytics
            String feedLabel = source.getTitle() +"-"+ source.getFeeds().get(0).getTitle();
            analytics.trackEvent("action_view", "feed_selected", feedLabel);
        }
    }

    /**
     * Slide current activity out of screen.
     */
    private void exitActivity() {
        // Finishes first, then swaps the default close animation for fade-in plus slide out to the
        // right.
        finish();
        overridePendingTransition(R.anim.fade_in, android.R.anim.slide_out_right);
    }

    /**
     * The home (up) button closes the screen with the same animation as back; other items go to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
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
        // super already finishes the activity; exitActivity's finish call then has no extra effect
        // and only sets the animation.
        super.onBackPressed();
        exitActivity();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Save current source in state.
        outState.putParcelable("state_source", source);
        // Source is stored before super so it is in the bundle that gets saved.
        super.onSaveInstanceState(outState);
    }

    /**
     * Adapter to display {@link NewsFragment}s in a {@link ViewPager}
     * 1 per feed in the {@link Source}
     **/
    private class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Reads the activity's source each time, so page count and titles follow the current feed
         * list.
         */
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Feed feed = source.getFeeds().get(position);
            return NewsFragment.newInstance(source, feed);
        }

        @Override
        public int getCount() {
            return source.getFeeds().size();
        }

        @Override
        public CharSequence getPageTitle(int position) { return source.getFeeds().get(position).getTitle(); }
    }

    /**
     * Interface implementation that observes and acts on page changes.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            // NO-OP
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // NO-OP
        }

        /**
         * Runs only when the page changes, not for the first page, which onCreate logs. The id has
         * the same "source-feed" form.
         */
        @Override
        public void onPageSelected(int position) {
            // Analytics
            String feedLabel = source.getTitle() +"-"+ source.getFeeds().get(position).getTitle();
            analytics.trackEvent("action_view", "feed_selected", feedLabel);
        }
    }
}
