/*
 * Follows the read-more flow through three activities under Robolectric, starting each intent by
 * hand. The article viewer's read-more button starts ArticleViewActivity. That activity forwards
 * the URL to ArticleWebViewActivity and finishes. The web screen's share and open-in-browser menu
 * items are then checked against the page shown and the starting URL. The database is reset before
 * and after each test because the viewer reads articles saved by
 * ArticleViewerActivityTest.storeArticles. A second test checks that an empty URL is logged under
 * the router's tag and starts nothing.
 */
package com.pritatra.newslibrary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.TestSupport;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.ui.view.Html5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ArticleWebViewActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.resetDatabase();
    }

    /**
     * Depth-first search of the view tree that returns the first Html5WebView it meets, so the
     * test needs no view id for it. It returns null when neither the view nor any descendant is
     * one.
     */
    private static Html5WebView findWebView(View view) {
        if (view instanceof Html5WebView) {
            return (Html5WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Html5WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void readMoreShowsPageInWebViewSharingCurrentPageAndBrowsingFirstUrl() {
        // Two articles are stored and the viewer opens at index 1, so the read-more button clicked
        // belongs to the second one and its URL is the one asserted below.
        ArticleViewerActivity viewer = Robolectric.buildActivity(ArticleViewerActivity.class,
                IntentFactory.articleViewerListIntent(context,
                        ArticleViewerActivityTest.storeArticles(context, "A", "B"), 1))
                .setup().visible().get();
        ArticleViewerActivityTest.currentPage(viewer).findViewById(R.id.article_button_read_more)
                .performClick();
        // Robolectric records started activities rather than launching them, so each recorded
        // intent is passed to buildActivity by hand to follow the chain.
        Intent viewIntent = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ArticleViewActivity.class.getName(), viewIntent.getComponent().getClassName());

        ArticleViewActivity router = Robolectric.buildActivity(ArticleViewActivity.class, viewIntent)
                .setup().get();
        Intent webIntent = shadowOf(router).getNextStartedActivity();
        assertEquals(ArticleWebViewActivity.class.getName(), webIntent.getComponent().getClassName());
        assertEquals("http://example.com/1", webIntent.getStringExtra("INTENT_URL"));
        // The routing activity must both start the web screen and finish itself; it shows nothing
        // of its own.
        assertTrue(router.isFinishing());

        ArticleWebViewActivity web = Robolectric.buildActivity(ArticleWebViewActivity.class, webIntent)
                .setup().visible().get();
        Html5WebView webView = findWebView(web.getWindow().getDecorView());
        assertEquals("http://example.com/1", shadowOf(webView).getLastLoadedUrl());
        Toolbar toolbar = web.findViewById(R.id.toolbar);
        // A navigation icon on the toolbar shows the up button is set.
        assertNotNull(toolbar.getNavigationIcon());

        // Loading a second URL tells the two menu actions apart: share must send the page now
        // shown, while open-in-browser must use the URL the screen was started with.
        webView.loadUrl("http://example.com/next");
        shadowOf(web).clickMenuItem(R.id.share);
        assertEquals("http://example.com/next",
                shadowOf(web).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(web).clickMenuItem(R.id.open_browser);
        assertEquals("http://example.com/1", shadowOf(web).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyUrlIsLoggedAndScreenStays() {
        ArticleViewActivity router = Robolectric.buildActivity(ArticleViewActivity.class,
                IntentFactory.articleViewIntent(context, "")).setup().get();

        // An empty URL must start no activity, leave the router open and write at least one log
        // entry under the tag "ArticleViewActivity".
        assertNull(shadowOf(router).getNextStartedActivity());
        assertFalse(router.isFinishing());
        assertFalse(ShadowLog.getLogsForTag("ArticleViewActivity").isEmpty());
    }
}
