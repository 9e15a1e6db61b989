/*
 * Checks that FavoritesRepository persists its list, so a second instance on the same Context sees
 * it. Three articles are added and one removed. The reopened repository returns the rest with the
 * most recently added first.
 */
package com.pritatra.newslibrary.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pritatra.newslibrary.model.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavoritesRepositoryTest {

    @Test
    public void favoritesSurviveANewRepository() {
        Context context = RuntimeEnvironment.getApplication();
        Article first = Article.create("Ledger", "Top", "Park", null, null, "http://example.com/1", null);
        Article second = Article.create("Ledger", "Top", "Snow", null, null, "http://example.com/2", null);
        Article removed = Article.create("Ledger", "Top", "Buses", null, null, "http://example.com/3", null);
        FavoritesRepository favorites = new FavoritesRepository(context);
        favorites.add(first);
        favorites.add(removed);
        favorites.add(second);
        // "Buses" was added between the other two, so removing it also checks that removal from
        // the middle is kept.
        favorites.remove(removed);

        FavoritesRepository reopened = new FavoritesRepository(context);
        // Second was added after first, so it comes first.
        assertEquals(Arrays.asList(second, first), reopened.getAll());
        assertTrue(reopened.isFavorite(first));
        assertFalse(reopened.isFavorite(removed));
    }
}
