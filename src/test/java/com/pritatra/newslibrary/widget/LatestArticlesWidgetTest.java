/*
 * Robolectric tests of the home-screen widget. ShadowAppWidgetManager creates a widget for
 * LatestArticlesWidgetProvider and calls its onUpdate. A refresh click starts
 * LatestArticlesUpdateService, which the test runs by hand; the service fetches featured feeds,
 * stores the articles and broadcasts back so the provider shows the refresh button again.
 * LatestArticlesWidgetService's factory supplies rows from stored articles, newest first. A row
 * tap sends the list's PendingIntent template filled in with the row's intent, which leads through
 * HomeActivity to ArticleViewerActivity. Each helper idles the main looper first, so posted
 * provider updates are applied before views are read.
 */
package com.pritatra.newslibrary.widget;

import static com.pritatra.newslibrary.TestSupport.item;
import static com.pritatra.newslibrary.TestSupport.rss;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.TestSupport;
import com.pritatra.newslibrary.TestSupport.FeedServer;
import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.data.repository.SourceRepository;
import com.pritatra.newslibrary.model.Article;
import com.pritatra.newslibrary.model.Feed;
import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.ui.activity.ArticleViewerActivity;
import com.pritatra.newslibrary.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LatestArticlesWidgetTest {

    private Application app;
    private ShadowAppWidgetManager widgets;
    private int widgetId;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget inflates the layout and calls the provider's onUpdate, which sets up the
        // buttons and list.
        widgetId = widgets.createWidget(LatestArticlesWidgetProvider.class, R.layout.widget_latest_articles);
    }

    private View widget() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the view the shadow keeps for this widget, updated by every RemoteViews the
        // provider pushed.
        return widgets.getViewFor(widgetId);
    }

    /** True when the refresh button shows and the progress bar does not; false for the reverse. */
    private boolean refreshShown() {
        View widget = widget();
        int refresh = widget.findViewById(R.id.latest_news_widget_refresh).getVisibility();
        int progress = widget.findViewById(R.id.latest_news_widget_progress_bar).getVisibility();
        // The two states must exclude each other: exactly one is GONE and the two differ.
        assertTrue(refresh != progress && (refresh == View.GONE || progress == View.GONE));
        return refresh == View.VISIBLE;
    }

    /** Started services other than the janitor that the application starts. */
    private List<Intent> startedUpdates() {
        List<Intent> started = new ArrayList<>();
        // Drains the started-service queue, so a second call sees only services started since the
        // first.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(LatestArticlesUpdateService.class.getName())) {
                started.add(intent);
            }
        }
        return started;
    }

    /** The host's list factory, asked for its rows as the host does after a data change. */
    private RemoteViewsService.RemoteViewsFactory rows() {
        Intent intent = new Intent(app, LatestArticlesWidgetService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric
                .buildService(LatestArticlesWidgetService.class, intent).create().get().onGetViewFactory(intent);
        // The host calls onDataSetChanged before reading the count, and the factory loads its rows
        // there.
        factory.onDataSetChanged();
        return factory;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void refreshFetchesFeaturedFeedsStoresThemAndReloadsTheList() throws Exception {
        try (FeedServer server = new FeedServer()) {
            String url = server.serve("/daily.xml", rss(item("Harbour reopens", "Tue, 03 Mar 2026 08:00:00")));
            // Only this source is featured: the bundled ones are disabled.
            SourceRepository sources = new SourceRepository(app);
            for (int i = 0; i < sources.getAll().size(); i++) {
                sources.toggleEnabled(i);
            }
            sources.add(new Source().setTitle("Widget Daily")
                    .setFeeds(new ArrayList<>(Collections.singletonList(new Feed("News", url, true)))));

            // Before any refresh, the refresh button shows and the empty database gives no rows.
            assertTrue(refreshShown());
            assertEquals(0, rows().getCount());

            widget().findViewById(R.id.latest_news_widget_refresh).performClick();
            // The click switches the widget to its progress state at once.
            assertFalse(refreshShown());
            List<Intent> updates = startedUpdates();
            assertEquals(1, updates.size());
            Intent update = updates.get(0);
            // The update service gets the widget id, so it can report back to this widget.
            assertEquals(widgetId, update.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

            // onHandleIntent runs on the test thread, so by the time it returns the articles are
            // stored and the finish broadcast has been sent.
            Robolectric.buildService(LatestArticlesUpdateService.class, update).create().get().onHandleIntent(update);

            // Idling delivers the finish broadcast, which brings the refresh button back.
            assertTrue(refreshShown());
            RemoteViewsService.RemoteViewsFactory factory = rows();
            assertEquals(1, factory.getCount());
            // apply inflates the row's RemoteViews into a real view whose text can be read.
            View row = factory.getViewAt(0).apply(app, null);
            assertEquals("Harbour reopens", text(row, R.id.article_title));
            assertEquals("Widget Daily", text(row, R.id.article_source));
        }
    }

    @Test
    public void rowsListStoredArticlesNewestFirstAndTapOpensViewerOnTheArticle() throws Exception {
        Article older = Article.create("Morning Ledger", "Top stories", "Older", "Mon, 02 Mar 2026 08:00:00", "d", "http://e/1", null);
        Article newer = Article.create("Morning Ledger", "Top stories", "Newer", "Tue, 03 Mar 2026 09:30:00", "d", "http://e/2", null);
        // The older article is stored first, so the newest-first order below comes from sorting,
        // not from insertion order.
        ArticleRepository.getInstance(app).createOrUpdateAll(Arrays.asList(older, newer));

        RemoteViewsService.RemoteViewsFactory factory = rows();
        assertEquals(2, factory.getCount());
        View first = factory.getViewAt(0).apply(app, null);
        assertEquals("Newer", text(first, R.id.article_title));
        assertEquals("Morning Ledger", text(first, R.id.article_source));
        // The stored date is shown reformatted, without the weekday and seconds.
        assertEquals("03 Mar 2026 09:30", text(first, R.id.article_date));
        // No image URL, so the image view is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.article_image).getVisibility());
        assertEquals("Older", text(factory.getViewAt(1).apply(app, null), R.id.article_title));

        // Taps the second row, the older article.
        tapRow(factory.getViewAt(1));

        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Intent viewer = shadowOf(Robolectric.buildActivity(HomeActivity.class, home).setup().get())
                .getNextStartedActivity();
        assertEquals(ArticleViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // HomeActivity passes the ids of every row in list order, newest first, not just the
        // tapped one.
        assertEquals(Arrays.asList(newer.getId(), older.getId()), viewer.getIntegerArrayListExtra("INTENT_ARTICLES"));
        ArticleViewerActivity activity = Robolectric.buildActivity(ArticleViewerActivity.class, viewer).setup().get();
        // The tapped row was index 1, so the viewer opens on article 2 of 2.
        assertEquals("2/2", activity.getSupportActionBar().getSubtitle().toString());
    }

    /** A row tap as the launcher sends it: the list's intent template filled in with the row's intent. */
    private void tapRow(RemoteViews row) throws Exception {
        // The host marks the factory's rows as collection items (a hidden flag) before showing them.
        int flag = ReflectionHelpers.getStaticField(RemoteViews.class, "FLAG_WIDGET_IS_COLLECTION_CHILD");
        // addFlags is hidden API, so it is called by reflection.
        ReflectionHelpers.callInstanceMethod(row, "addFlags", ClassParameter.from(int.class, flag));
        View view = row.apply(app, null);
        // The applied row keeps its fill-in response under the framework's internal "fillInIntent"
        // tag id; its intent is held in the field read below.
        Object response = view.getTag(Resources.getSystem().getIdentifier("fillInIntent", "id", "android"));
        Intent fillIn = ReflectionHelpers.getField(response, "mFillIntent");
        // The provider stores the row-click PendingIntent template as the list view's tag, and
        // sending it with the fill-in intent merges the two.
        ListView list = widget().findViewById(R.id.latest_news_list_view);
        ((PendingIntent) list.getTag()).send(app, 0, fillIn);
        // Idling lets the sent intent start HomeActivity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void broadcastsWithoutWidgetIdAreLoggedAndIgnored() {
        // A normal refresh starts one update and leaves the widget in its progress state.
        widget().findViewById(R.id.latest_news_widget_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, startedUpdates().size());
        ShadowLog.clear();

        // A refresh without a widget id must start no update.
        app.sendBroadcast(new Intent(app, LatestArticlesWidgetProvider.class).setAction("REFRESH_ACTION"));
        // What the update service sends back for an intent without a widget id.
        app.sendBroadcast(new Intent(app, LatestArticlesWidgetProvider.class).setAction("FINISH_REFRESH_ACTION")
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        // The finish broadcast with id -1 is ignored, so the widget stays in its progress state
        // from the first click.
        assertFalse(refreshShown());
        assertEquals(0, startedUpdates().size());
        // Each of the two ignored broadcasts writes one line under the provider's tag.
        assertEquals(2, ShadowLog.getLogsForTag(LatestArticlesWidgetProvider.class.getSimpleName()).size());
    }
}
