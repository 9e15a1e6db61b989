/*
 * Exercises ArticleRepository over a database that setUp resets before each test, so the singleton
 * from getInstance starts empty. Storing the same article again leaves one row and keeps its read
 * and favorite flags. getBySource filters on both source and feed and sorts newest first. After
 * DatabaseHelper.onUpgrade, earlier rows are gone but new articles can still be stored.
 */
package com.pritatra.newslibrary.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritatra.newslibrary.TestSupport;
import com.pritatra.newslibrary.data.database.DatabaseHelper;
import com.pritatra.newslibrary.data.database.DatabaseManager;
import com.pritatra.newslibrary.model.Article;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleRepositoryTest {

    private ArticleRepository repository;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        repository = ArticleRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * The URL comes from the title and the date from the day, so two calls with the same arguments
     * describe the same article. The weekday is always "Mon" whatever the day.
     */
    private static Article article(String source, String feed, String title, int day) {
        return Article.create(source, feed, title, "Mon, " + day + " Dec 2026 10:00:00 +0000",
                "About " + title, "http://example.com/" + title, null);
    }

    @Test
    public void articleFetchedAgainIsStoredOnceAndKeepsReadAndFavoriteState() {
        Article favorite = article("Ledger", "Top", "Park", 14);
        favorite.setFavorite(true);
        // The first copy sets favorite and the second sets read. Each is stored on its own, so
        // both flags must be merged into one row.
        repository.createOrUpdate(favorite);
        Article viewed = article("Ledger", "Top", "Park", 14);
        viewed.markAsRead();
        repository.createOrUpdate(viewed);

        // A third plain copy, with neither flag set, must not clear the flags the two earlier
        // calls stored.
        repository.createOrUpdate(article("Ledger", "Top", "Park", 14));

        List<Article> stored = repository.getBySource("Ledger", "Top");
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).isRead());
        assertTrue(stored.get(0).isFavorite());
    }

    @Test
    public void articlesComeBackForTheirOwnSourceAndFeedNewestFirst() {
        // Items go in out of date order, mixed with another feed and another source, so the query
        // has to both filter and sort. Only the Ledger/Top items, dated the 17th, 14th and 12th,
        // remain: Newest, Middle, Oldest.
        repository.createOrUpdateAll(Arrays.asList(
                article("Ledger", "Top", "Middle", 14),
                article("Ledger", "Science", "Other feed", 15),
                article("Gazette", "Top", "Other source", 16),
                article("Ledger", "Top", "Newest", 17),
                article("Ledger", "Top", "Oldest", 12)));

        List<String> titles = new ArrayList<>();
        for (Article article : repository.getBySource("Ledger", "Top")) {
            titles.add(article.getTitle());
        }
        assertEquals(Arrays.asList("Newest", "Middle", "Oldest"), titles);
    }

    @Test
    public void articlesAreStoredAgainAfterADatabaseUpgrade() {
        repository.createOrUpdate(article("Ledger", "Top", "Before", 14));
        DatabaseHelper helper = new DatabaseManager().getHelper(RuntimeEnvironment.getApplication());
        // Upgrading from version 1 to 2 is expected to rebuild the tables. "Before" is gone
        // afterwards, and a store made after the upgrade still works.
        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 1, 2);

        repository.createOrUpdate(article("Ledger", "Top", "After", 15));

        List<Article> stored = repository.getBySource("Ledger", "Top");
        assertEquals(1, stored.size());
        assertEquals("After", stored.get(0).getTitle());
    }
}
