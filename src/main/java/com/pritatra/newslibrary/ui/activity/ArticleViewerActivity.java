/*
 * Shows a swipeable pager of articles whose hashes come in the "INTENT_ARTICLES" extra, starting
 * at "INTENT_ARTICLE_START_POSITION". displayArticle loads the selected article, marks it read,
 * saves it and updates the toolbar title and counter. It runs once in onCreate and again on each
 * page selection. While swiping, the start and end positions widen to cover the pages seen, and
 * finishWithResult hands that range back to the caller. The menu shares the article, toggles its
 * favorite state and links to the app's store page.
 */
package com.pritatra.newslibrary.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.pritatra.newslibrary.CoreApplication;
import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.data.repository.FavoritesRepository;
import com.pritatra.newslibrary.ui.fragment.ArticleViewerFragment;
import com.pritatra.newslibrary.util.AndroidUtils;

import java.util.List;
import java.util.Locale;

/**
 * Single article activity.
 *
 * This activity is where the users get a general view
 * from the article with time and description.
 */
public class ArticleViewerActivity extends BaseActivity {

    // Class tag
    private static final String TAG = ArticleViewerActivity.class.getSimpleName();

    // Article repository
    ArticleRepository articleRepository;

    // Favorites repository
    FavoritesRepository favoritesRepository;

    /**
     * Injected in onCreate and used for swipe and menu events.
     */
    AnalyticsTracker tracker;

    // Current article being displayed
    private Article currentArticle;

    /**
     * Article hashes in pager order; a pager position indexes this list, and its size is both the
     * page count and the counter's denominator.
     */
    private List<Integer> articleIds;

    private int currentPosition;
    /**
     * Lowest and highest positions viewed, seeded from the extras (default 0) and widened in
     * onPageSelected before finishWithResult returns them.
     */
    private int startPosition;
    private int endPosition;

    /**
     * Replaces the current article being displayed.
     *
     * @param articleId Hash of the article to display
     * @param position Position of the article in the pager
     */
    private void displayArticle(int articleId, int position) {
        // currentArticle drives the share and favorite actions and the bookmark icon in
        // onPrepareOptionsMenu.
        currentArticle = articleRepository.getByHash(articleId);

        currentPosition = position;

        // Mark article as read
        currentArticle.markAsRead();
        // Saves the article so the read mark set above reaches the repository.
        articleRepository.createOrUpdate(currentArticle);

        if (getSupportActionBar() != null) {
            // Set source title
            if (currentArticle.getSourceTitle() != null) {
                getSupportActionBar().setTitle(currentArticle.getSourceTitle());
            }

            // Set counter
            String counter = String.format(Locale.getDefault(), "%d/%d",
                    currentPosition + 1, articleIds.size());
            // The counter is 1-based: position 0 with 12 ids shows "1/12".
            getSupportActionBar().setSubtitle(counter);
        }
    }

    private void finishWithResult() {
        // Adds the viewed range to the launching intent's extras and returns that intent as the
        // RESULT_OK data, so the caller gets its own extras back plus the updated positions. Both
        // back and the home item go through here.
        Bundle conData = new Bundle();
        conData.putInt("INTENT_ARTICLE_START_POSITION", startPosition);
        conData.putInt("INTENT_ARTICLE_END_POSITION", endPosition);
        getIntent().putExtras(conData);

        setResult(Activity.RESULT_OK, getIntent());
        finish();
        overridePendingTransition(R.anim.fade_in, android.R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer_article);
        ((CoreApplication) getApplication()).getComponent().inject(this);

        Bundle extras = getIntent().getExtras();

        articleIds = extras.getIntegerArrayList("INTENT_ARTICLES");
        // startPosition must be a valid index into articleIds, since it picks the first article
        // directly.
        startPosition = extras.getInt("INTENT_ARTICLE_START_POSITION", 0);
        endPosition = extras.getInt("INTENT_ARTICLE_END_POSITION", 0);

        // Set up the toolbar
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Display the article at the start position
        displayArticle(articleIds.get(startPosition), startPosition);

        // Create the adapter that will return a fragment for each article.
        ArticlePagerAdapter articlePagerAdapter =
                new ArticlePagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        ViewPager viewPager = (ViewPager) findViewById(R.id.article_view_pager);
        if (viewPager != null) {
            viewPager.setAdapter(articlePagerAdapter);
            // The page change listener is added after this call, so selecting the start page here
            // never reaches onPageSelected. The direct displayArticle call above covers that page.
            viewPager.setCurrentItem(startPosition);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    // Do nothing
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Do nothing
                }

                @Override
                public void onPageSelected(int position) {
                    int articleHash = articleIds.get(position);
                    displayArticle(articleHash, position);

                    tracker.trackEvent("action_view", "swipe_article_viewer",
                            currentArticle.getSourceTitle());

                    // Widens the viewed range on one side per selection. With start 3 and end 3,
                    // moving to 4 sets end to 4, then moving to 2 sets start to 2. Positions
                    // inside the range change nothing.
                    if (position > endPosition) {
                        endPosition = position;
                    } else if (position < startPosition) {
                        startPosition = position;
                    }
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.article_viewer, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Home finishes with the viewed range and reports the item as handled; the other items
        // fall through to the superclass.
        if (id == android.R.id.home) {
            finishWithResult();
            return true;
        } else if (id == R.id.share) {
            tracker.trackEvent("action_social", "share_article_selected",
                    currentArticle.getSourceTitle());
            startActivity(IntentFactory.shareArticleIntent(currentArticle));
        } else if (id == R.id.saved_for_later) {
            tracker.trackEvent("action_social", "favorite_article_selected",
                    currentArticle.getSourceTitle());
            if (favoritesRepository.isFavorite(currentArticle)) {
                favoritesRepository.remove(currentArticle);
            } else {
                favoritesRepository.add(currentArticle);
            }
            // Triggers onPrepareOptionsMenu, so the bookmark icon follows the toggled favorite
            // state.
            invalidateOptionsMenu();
        } else if (id == R.id.home_rate_app) {
            tracker.trackEvent("action_social", "rate_application_selected");
            String url = AndroidUtils.getPlayStoreUrl(this);
            startActivity(IntentFactory.viewUrlIntent(url));
        } else if (id == R.id.home_share_app) {
            tracker.trackEvent("action_social", "share_application_selected");
            String url = AndroidUtils.getPlayStoreUrl(this);
            // Shares the localized message, a space, then the store URL.
            startActivity(IntentFactory.shareTextIntent(String.format("%s %s",
                    getString(R.string.message_share_app), url)));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Updates the bookmark icon according to the favorite state of the current article.
     *
     * @param menu Menu instance
     * @return boolean
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem savedForLaterItem = menu.findItem(R.id.saved_for_later);
        // onCreate has already displayed the start article, so currentArticle is set when the menu
        // is prepared or invalidated.
        if (favoritesRepository.isFavorite(currentArticle)) {
            savedForLaterItem.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_bookmark_full));
        } else {
            savedForLaterItem.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_bookmark));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Pager adapter that returns a fragment for each article.
     */
    private class ArticlePagerAdapter extends FragmentStatePagerAdapter {

        ArticlePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            int articleId = articleIds.get(position);
            // Each page's fragment comes from a fresh repository lookup of the hash at that
            // position.
            return ArticleViewerFragment.newInstance(articleRepository.getByHash(articleId));
        }

        @Override
        public int getCount() {
            return articleIds.size();
        }
    }
}
