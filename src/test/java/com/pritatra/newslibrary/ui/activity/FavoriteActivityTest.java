/*
 * Saves two of three stored articles from the viewer's saved-for-later menu item, then checks
 * FavoriteActivity. The bookmarks must be listed with the latest saved first and with source
 * titles hidden. A row must open ArticleViewActivity with that article's URL. Clear-all, once
 * confirmed, must leave the empty text showing, both in this instance and in a newly built one.
 * The database is reset before and after the test.
 */
package com.pritatra.newslibrary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.TestSupport;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.model.Article;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.resetDatabase();
    }

    @Test
    public void listsBookmarksNewestFirstOpensThemAndClearAllEmptiesList() {
        List<Article> articles = ArticleViewerActivityTest.storeArticles(context, "A", "B", "C");
        ArticleViewerActivity viewer = Robolectric.buildActivity(ArticleViewerActivity.class,
                IntentFactory.articleViewerListIntent(context, articles, 0)).setup().visible().get();
        // The viewer starts at index 0, so "A" is saved first. The pager then moves to index 2 to
        // save "C", and "B" is never saved.
        shadowOf(viewer).clickMenuItem(R.id.saved_for_later);
        ((ViewPager) viewer.findViewById(R.id.article_view_pager)).setCurrentItem(2);
        shadowOf(viewer).clickMenuItem(R.id.saved_for_later);

        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class,
                IntentFactory.favoritesIntent(context)).setup().visible().get();
        RecyclerView list = favorites.findViewById(R.id.favorite_list);
        // Measuring and laying out the list with a tall 4000 px box makes it create child views
        // for the rows, which getChildCount then counts.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            titles.add(((TextView) row.findViewById(R.id.article_title)).getText().toString());
            assertEquals(View.GONE, row.findViewById(R.id.article_source_title).getVisibility());
        }
        // "C" was saved after "A", so it comes first.
        assertEquals(Arrays.asList("C", "A"), titles);
        assertEquals(View.GONE, favorites.findViewById(R.id.favorite_empty_text_view).getVisibility());

        list.getChildAt(0).findViewById(R.id.row_article).performClick();
        Intent opened = shadowOf(favorites).getNextStartedActivity();
        assertEquals(ArticleViewActivity.class.getName(), opened.getComponent().getClassName());
        // Row 0 is "C", the third stored article, so the URL sent must be articles.get(2)'s.
        assertEquals(articles.get(2).getUrl(), opened.getStringExtra("INTENT_URL"));

        shadowOf(favorites).clickMenuItem(R.id.clear_all_favorites);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Clear-all asks first, and only the positive button empties the list.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.favorite_empty_text_view).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        FavoriteActivity reopened = Robolectric.buildActivity(FavoriteActivity.class,
                IntentFactory.favoritesIntent(context)).setup().get();
        // A new instance shows the empty text too, so the clear reached storage and not only the
        // open list.
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.favorite_empty_text_view).getVisibility());
    }
}
