/*
 * Robolectric tests of the latest-news tab in HomeActivity and of ArticleAdapter's source views.
 * The network tests reset the database, disable the bundled sources and add their own sources with
 * feeds served by TestSupport.FeedServer. They then launch HomeActivity from the launcher intent,
 * select the second tab and poll the list until loading ends. The expected output shows that only
 * the first feed of each enabled source that is not a web page is fetched, and that results are
 * merged with stored articles, newest first. A feed the HTTP client refuses ends on the error
 * layout.
 */
package com.pritatra.newslibrary.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.TestSupport;
import com.pritatra.newslibrary.TestSupport.FeedServer;
import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.data.repository.SourceRepository;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Feed;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.ui.adapter.ArticleAdapter;
import com.pritatra.newslibrary.ui.activity.HomeActivity;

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
public class LatestNewsFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    private static Source source(String title, Feed... feeds) {
        return new Source().setTitle(title).setFeeds(Arrays.asList(feeds));
    }

    private static List<String> titles(RecyclerView list) {
        // The list is laid out very tall so that every loaded row is attached; getChildCount
        // counts only laid-out rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.article_title)).getText().toString());
        }
        return titles;
    }

    private HomeActivity launchOnLatestNews() {
        // Starts HomeActivity the way the home screen does.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        return activity;
    }

    private static View latestNews(HomeActivity activity) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView();
    }

    @Test
    public void latestNewsMergesTheFirstFeedOfEnabledSourcesNewestFirst() throws Exception {
        // A stored article from source B whose date falls between the fetched ones, so it has to
        // be merged into the fetched results.
        ArticleRepository.getInstance(context).createOrUpdate(Article.create("B", "B1", "B-stored",
                "Tue, 15 Dec 2026 10:00:00 +0000", null, "http://example.com/b", null));
        try (FeedServer server = new FeedServer()) {
            SourceRepository sources = new SourceRepository(context);
            for (int i = 0; i < sources.getAll().size(); i++) {
                // Flipping every index disables the bundled sources, provided they start enabled,
                // so only the sources added below are used.
                sources.toggleEnabled(i); // the bundled sources
            }
            // A web-page source: its item is dated as new as any, yet must not appear.
            sources.add(source("Web", new Feed("Page", server.serve("/page",
                    TestSupport.rss(TestSupport.item("W-x", "Fri, 18 Dec 2026 10:00:00 +0000"))), false))
                    .setWebPage(true));
            // Source A has two feeds; A-second is in the second one and must not appear.
            sources.add(source("A",
                    new Feed("A1", server.serve("/a1", TestSupport.rss(
                            TestSupport.item("A-new", "Thu, 17 Dec 2026 10:00:00 +0000"),
                            TestSupport.item("A-old", "Mon, 14 Dec 2026 10:00:00 +0000"))), false),
                    new Feed("A2", server.serve("/a2", TestSupport.rss(
                            TestSupport.item("A-second", "Fri, 18 Dec 2026 10:00:00 +0000"))), false)));
            sources.add(source("B", new Feed("B1", server.serve("/b1", TestSupport.rss(
                    TestSupport.item("B-mid", "Wed, 16 Dec 2026 10:00:00 +0000"))), false)));
            // Source C serves broken XML; loading still finishes with the other sources' items.
            sources.add(source("C", new Feed("C1", server.serve("/c1", "<rss><channel><item>"), false)));
            // D is added disabled, so its item must not appear.
            sources.add(source("D", new Feed("D1", server.serve("/d1", TestSupport.rss(
                    TestSupport.item("D-x", "Fri, 18 Dec 2026 10:00:00 +0000"))), false)).setEnabled(false));

            HomeActivity activity = launchOnLatestNews();
            RecyclerView list = latestNews(activity).findViewById(R.id.swiper_list);

            // The feeds load asynchronously, so the test polls the list until the newest expected
            // row shows.
            TestSupport.waitUntil(() -> titles(list).contains("A-new"));
            // The order follows each item's date, newest first, with the stored B article placed
            // among the fetched ones; the web page, A's second feed and D add nothing.
            assertEquals(Arrays.asList("A-new", "B-mid", "B-stored", "A-old"), titles(list));

            // Idling runs the pending menu update before the toolbar menu is read.
            shadowOf(Looper.getMainLooper()).idle();
            Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
            assertEquals(2, menu.size());
            assertTrue(menu.findItem(R.id.home_rate_app).isVisible());
            assertTrue(menu.findItem(R.id.home_share_app).isVisible());
            shadowOf(activity).clickMenuItem(R.id.home_rate_app);
            assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
            // The rate item starts exactly one activity.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void aFeedThatCannotBeRequestedEndsTheLoadOnTheErrorLayout() throws Exception {
        SourceRepository sources = new SourceRepository(context);
        for (int i = 0; i < sources.getAll().size(); i++) {
            // Disables the bundled sources, as in the test above.
            sources.toggleEnabled(i);
        }
        // java.net.URL takes it, so the endpoint editor lets it in, but the HTTP client refuses it.
        sources.add(source("F", new Feed("F1", "ftp://example.com/feed.xml", true)));

        View view = latestNews(launchOnLatestNews());

        // Waits for the progress bar to go, which marks the end of the load; then the error layout
        // must show.
        TestSupport.waitUntil(() -> view.findViewById(R.id.progress_bar_news).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view.findViewById(R.id.error_layout_news).getVisibility());
    }

    @Test
    public void aRecycledRowShowsTheSourceOfItsNewArticle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The three articles cover three cases: a source title with no stored source, a source
        // without a logo, and a source with a logo.
        List<Article> articles = Arrays.asList(
                Article.create("Removed", "F", "One", null, null, "http://example.com/1", null),
                Article.create("Harbor Gazette", "F", "Two", null, null, "http://example.com/2", null),
                Article.create("Morning Ledger", "F", "Three", null, null, "http://example.com/3", null));
        ArticleAdapter adapter = new ArticleAdapter(activity, position -> { }, articles);
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        // One holder is bound three times in a row, as recycling does, so each bind must reset
        // views that an earlier bind hid.
        RecyclerView.ViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(0));

        adapter.bindViewHolder(row, 0); // no such source: its views are hidden
        adapter.bindViewHolder(row, 1); // a source without a logo
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.article_source_title).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.article_source_delimiter).getVisibility());
        adapter.bindViewHolder(row, 2);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.article_source_image).getVisibility());
    }
}
