/*
 * Tests the hub screen for one source. Each feed gets a tab, and its page shows articles already
 * stored for that source and feed merged with those fetched from a local FeedServer, newest first.
 * With a single feed the tabs are hidden, and the action bar shows the source title with the feed
 * as subtitle. A failed fetch shows an error layout, and tapping it retries; a URL the HTTP client
 * refuses ends the same way. Loading runs asynchronously, so results are waited for with
 * TestSupport.waitUntil.
 */
package com.pritatra.newslibrary.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.TestSupport;
import com.pritatra.newslibrary.TestSupport.FeedServer;
import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.data.repository.SourceRepository;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Feed;
import com.pritatra.newslibrary.model.Source;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HubFeedActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    /**
     * Stores the source, then reads it back by title so the intent carries the stored copy.
     */
    private HubFeedActivity open(String title, Feed... feeds) {
        SourceRepository sources = new SourceRepository(context);
        sources.add(new Source().setTitle(title).setFeeds(Arrays.asList(feeds)));
        return Robolectric.buildActivity(HubFeedActivity.class,
                IntentFactory.hubFeedIntent(context, sources.getByTitle(title))).setup().get();
    }

    /** The list of the pager's page at the given position. */
    private static RecyclerView page(HubFeedActivity activity, int position) {
        // Finds the page's fragment by the "android:switcher:<pager id>:<position>" tag that
        // FragmentPagerAdapter gives its fragments, then takes its swiper_list.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position)
                .getView().findViewById(R.id.swiper_list);
    }

    /** Article titles shown in a list, ad rows left out. */
    static List<String> titles(RecyclerView list) {
        list.measure(0, 0);
        // A 20000 px layout attaches all rows. Rows without an article_title view are skipped.
        list.layout(0, 0, 1080, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.article_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void eachFeedHasATabListingStoredThenFetchedArticles() throws Exception {
        // The stored article belongs to source "Ledger" and feed "Top" but is not served, so it
        // can only come from storage. It is older than both served items, so it is listed last.
        ArticleRepository.getInstance(context).createOrUpdate(Article.create("Ledger", "Top",
                "Archived", "Sun, 13 Dec 2026 10:00:00 +0000", null, "http://example.com/a", null));
        try (FeedServer server = new FeedServer()) {
            HubFeedActivity activity = open("Ledger",
                    new Feed("Top", server.serve("/top", TestSupport.rss(
                            TestSupport.item("Park", "Tue, 15 Dec 2026 08:00:00 +0000"),
                            TestSupport.item("Snow", "Wed, 16 Dec 2026 08:00:00 +0000"))), false),
                    new Feed("Science", server.serve("/science", TestSupport.rss(
                            TestSupport.item("Comet", "Mon, 14 Dec 2026 08:00:00 +0000"))), false));

            TabLayout tabs = activity.findViewById(R.id.tab_layout);
            assertEquals(View.VISIBLE, tabs.getVisibility());
            assertEquals(2, tabs.getTabCount());
            assertEquals("Science", tabs.getTabAt(1).getText().toString());

            RecyclerView top = page(activity, 0);
            // Three rows are expected: two fetched items plus the stored one, sorted newest first.
            TestSupport.waitUntil(() -> titles(top).size() == 3);
            assertEquals(Arrays.asList("Snow", "Park", "Archived"), titles(top));
            RecyclerView science = page(activity, 1);
            TestSupport.waitUntil(() -> titles(science).size() == 1);
            assertEquals("Comet", titles(science).get(0));
            // Fetched items are stored as well, so the repository ends with 1 + 2 = 3 articles for
            // this source and feed.
            assertEquals(3, ArticleRepository.getInstance(context).getBySource("Ledger", "Top").size());
        }
    }

    @Test
    public void oneFeedHidesTheTabsAndATapOnTheErrorRetries() throws Exception {
        try (FeedServer server = new FeedServer()) {
            // "/ready" is served only to get the server's base URL. Swapping in "/late", which is
            // not served yet, makes the first load fail.
            String url = server.serve("/ready", "").replace("/ready", "/late");
            HubFeedActivity activity = open("Gazette", new Feed("Local", url, false));

            assertEquals(View.GONE, activity.findViewById(R.id.tab_layout).getVisibility());
            assertEquals("Gazette", activity.getSupportActionBar().getTitle().toString());
            assertEquals("Local", activity.getSupportActionBar().getSubtitle().toString());

            View error = activity.findViewById(R.id.error_layout_news);
            TestSupport.waitUntil(() -> error.getVisibility() == View.VISIBLE);

            // "/late" now has content, so the tap on the error layout must fetch again and
            // succeed.
            server.serve("/late", TestSupport.rss(
                    TestSupport.item("Ferry", "Tue, 15 Dec 2026 08:00:00 +0000")));
            error.performClick();

            RecyclerView list = page(activity, 0);
            TestSupport.waitUntil(() -> titles(list).contains("Ferry"));
            assertEquals(View.GONE, error.getVisibility());
            // After a successful retry the error layout is hidden and the list container is shown
            // again.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.swiper_refresh_container).getVisibility());
        }
    }

    @Test
    public void aFeedThatCannotBeRequestedEndsTheLoadOnTheErrorLayout() throws Exception {
        // java.net.URL takes it, so the endpoint editor lets it in, but the HTTP client refuses it.
        HubFeedActivity activity = open("Gazette", new Feed("Local", "ftp://example.com/feed.xml", true));

        View error = activity.findViewById(R.id.error_layout_news);
        TestSupport.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // The load ends with the progress bar set to INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.hub_feed_progress_bar).getVisibility());
    }
}
