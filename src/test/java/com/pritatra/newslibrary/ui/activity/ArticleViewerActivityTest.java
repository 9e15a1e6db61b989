/*
 * Drives the article viewer through Robolectric. A hub feed list loaded from a local FeedServer
 * opens the viewer on a tapped row. Paging marks articles read and updates the toolbar subtitle.
 * On return, the result tells the hub which range of positions to redraw as read. The menu toggles
 * the bookmark and starts share and rate intents. The database is reset before and after each
 * test, so stored articles never leak between tests.
 */
package com.pritatra.newslibrary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Feed;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.ui.adapter.holder.ArticleViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleViewerActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.resetDatabase();
    }

    /** Stores articles of the bundled source "Morning Ledger" the way the parser builds them. */
    static List<Article> storeArticles(Context context, String... titles) {
        List<Article> articles = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Article article = Article.create("Morning Ledger", "Top", titles[i],
                    "Mon, 1" + (titles.length - i) + " Dec 2026 10:00:00 GMT", "About " + titles[i],
                    "http://example.com/" + i, null);
            ArticleRepository.getInstance(context).createOrUpdate(article);
            articles.add(article);
        }
        return articles;
    }

    /** The view of the page the pager shows now. */
    static View currentPage(ArticleViewerActivity viewer) {
        // Returns the fragment whose user-visible hint is set, which the pager sets on the page it
        // shows. Fails the test if no fragment has it.
        for (Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Scans only the rows attached to the RecyclerView. It returns null for a row not yet laid
     * out, which the polling below relies on.
     */
    private static ArticleViewHolder row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof ArticleViewHolder
                    && text(holder.itemView, R.id.article_title).equals(title)) {
                return (ArticleViewHolder) holder;
            }
        }
        return null;
    }

    @Test
    public void tappedRowOpensViewerAndReadRowsSwitchLayoutOnReturn() throws Exception {
        try (FeedServer server = new FeedServer()) {
            // Serves an empty body at the image path so the enclosure URL points at the local
            // server.
            String image = server.serve("/second.png", "");
            String feedUrl = server.serve("/top.xml", TestSupport.rss(
                    TestSupport.item("First", "Wed, 16 Dec 2026 10:00:00 GMT"),
                    "<item><title>Second</title><link>http://example.com/second</link>"
                            + "<description>About Second</description>"
                            + "<pubDate>Tue, 15 Dec 2026 10:00:00 GMT</pubDate>"
                            + "<enclosure url=\"" + image + "\" type=\"image/png\"/>"
                            + "</item>",
                    TestSupport.item("Third", "Mon, 14 Dec 2026 10:00:00 GMT")));
            Source source = new SourceRepository(context).getByTitle("Morning Ledger");
            // The bundled Morning Ledger is given only the local feed, so the hub loads exactly
            // these three items.
            source.setFeeds(new ArrayList<>(Collections.singletonList(new Feed("Top", feedUrl, true))));
            HubFeedActivity hub = Robolectric.buildActivity(HubFeedActivity.class,
                    IntentFactory.hubFeedIntent(context, source)).setup().visible().get();
            RecyclerView list = hub.findViewById(R.id.swiper_list);
            // Loading is asynchronous, so the test waits until the last item's row exists.
            TestSupport.waitUntil(() -> row(list, "Third") != null);
            // View type 2 is the unread row and 1 the read row, as the checks after returning
            // show.
            assertEquals(2, row(list, "Second").getItemViewType());

            row(list, "Second").rowLayout.performClick();
            IntentForResult started = shadowOf(hub).getNextStartedActivityForResult();
            assertEquals(ArticleViewerActivity.class.getName(),
                    started.intent.getComponent().getClassName());
            ArticleViewerActivity viewer = Robolectric.buildActivity(ArticleViewerActivity.class,
                    started.intent).setup().visible().get();

            assertEquals("Morning Ledger", viewer.getSupportActionBar().getTitle().toString());
            // The subtitle is the position plus one over the count: Second is the second of three.
            assertEquals("2/3", viewer.getSupportActionBar().getSubtitle().toString());
            View page = currentPage(viewer);
            assertEquals("Second", text(page, R.id.article_title));
            assertEquals("Morning Ledger", text(page, R.id.article_source));
            assertEquals("About Second", text(page, R.id.article_description));
            assertFalse(text(page, R.id.article_date).isEmpty());
            // Second's image enclosure makes its image view visible.
            assertEquals(View.VISIBLE, page.findViewById(R.id.article_image).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.article_source_image).getVisibility());

            ((ViewPager) viewer.findViewById(R.id.article_view_pager)).setCurrentItem(2);
            assertEquals("3/3", viewer.getSupportActionBar().getSubtitle().toString());
            assertEquals("Third", text(currentPage(viewer), R.id.article_title));
            // INTENT_ARTICLES lists article ids in list order. Index 2 is Third, and showing it
            // marks it read.
            int thirdId = started.intent.getIntegerArrayListExtra("INTENT_ARTICLES").get(2);
            assertTrue(ArticleRepository.getInstance(context).getByHash(thirdId).isRead());

            viewer.onBackPressed();
            // Back finishes with RESULT_OK. The result intent is then delivered to the hub through
            // its shadow.
            assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
            shadowOf(hub).receiveResult(started.intent, Activity.RESULT_OK,
                    shadowOf(viewer).getResultIntent());
            // Second and Third, the range viewed, redraw as read. First was never shown and stays
            // unread.
            TestSupport.waitUntil(() -> row(list, "Third").getItemViewType() == 1);
            assertEquals(1, row(list, "Second").getItemViewType());
            assertEquals(2, row(list, "First").getItemViewType());
        }
    }

    @Test
    public void returnedRangeCoversPagesSwipedBothWays() {
        List<Article> articles = storeArticles(context, "A", "B", "C", "D", "E");
        // The viewer opens on position 2, article C.
        ArticleViewerActivity viewer = Robolectric.buildActivity(ArticleViewerActivity.class,
                IntentFactory.articleViewerListIntent(context, articles, 2)).setup().visible().get();
        ViewPager pager = viewer.findViewById(R.id.article_view_pager);
        pager.setCurrentItem(3);
        pager.setCurrentItem(2);
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);

        // Starting at 2, moving to 3, back to 1 and then to 2 gives a viewed range of 1 to 3. The
        // home item finishes the activity and returns that range.
        viewer.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));

        assertTrue(viewer.isFinishing());
        Intent result = shadowOf(viewer).getResultIntent();
        assertEquals(1, result.getIntExtra("INTENT_ARTICLE_START_POSITION", -1));
        assertEquals(3, result.getIntExtra("INTENT_ARTICLE_END_POSITION", -1));
        // A, at position 0, was never shown and stays unread. B, at position 1, was shown and is
        // read.
        assertFalse(ArticleRepository.getInstance(context).getByHash(articles.get(0).getId()).isRead());
        assertTrue(ArticleRepository.getInstance(context).getByHash(articles.get(1).getId()).isRead());
    }

    @Test
    public void menuTogglesBookmarkAndSharesArticleAndApp() {
        List<Article> articles = storeArticles(context, "A", "B");
        ArticleViewerActivity viewer = Robolectric.buildActivity(ArticleViewerActivity.class,
                IntentFactory.articleViewerListIntent(context, articles, 0)).setup().visible().get();
        ((ViewPager) viewer.findViewById(R.id.article_view_pager)).setCurrentItem(1);

        // Bookmarks the page at position 1, article B. The icon and the favorites list follow it,
        // and a second click undoes both.
        shadowOf(viewer).clickMenuItem(R.id.saved_for_later);
        assertEquals(R.drawable.ic_bookmark_full, bookmarkIcon(viewer));
        assertEquals(Collections.singletonList(articles.get(1)), favorites(viewer));
        shadowOf(viewer).clickMenuItem(R.id.saved_for_later);
        assertEquals(R.drawable.ic_bookmark, bookmarkIcon(viewer));
        assertTrue(favorites(viewer).isEmpty());

        // The store listing URL is built from the package name. Rating opens it with ACTION_VIEW,
        // and the share-app text ends with it.
        String store = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        shadowOf(viewer).clickMenuItem(R.id.share);
        String shared = shadowOf(viewer).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // Sharing an article sends its title and URL separated by one space.
        assertEquals(articles.get(1).getTitle() + " " + articles.get(1).getUrl(), shared);
        shadowOf(viewer).clickMenuItem(R.id.home_rate_app);
        Intent rate = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());
        shadowOf(viewer).clickMenuItem(R.id.home_share_app);
        assertTrue(shadowOf(viewer).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(" " + store));
    }

    private static int bookmarkIcon(ArticleViewerActivity viewer) {
        // Runs pending main-looper tasks first, so the menu shows the latest toggle before its
        // icon is read.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) viewer.findViewById(R.id.toolbar)).getMenu();
        // Compares icons by the drawable resource each was created from.
        return shadowOf(menu.findItem(R.id.saved_for_later).getIcon()).getCreatedFromResId();
    }

    private static List<Article> favorites(ArticleViewerActivity viewer) {
        // Reads the activity's favoritesRepository field directly, which the same package can
        // reach.
        return viewer.favoritesRepository.getAll();
    }
}
