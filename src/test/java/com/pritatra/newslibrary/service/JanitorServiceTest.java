/*
 * Checks JanitorService, which deletes stored articles once they are old enough. Each test stores
 * articles dated relative to now, runs the service with the intent the application started at
 * launch, and reads back what remains. With no preference set, the default period removes a
 * 30-day-old article and keeps a 1-day-old one. With prefCleanupDays set to "3", the cut falls at
 * three whole days.
 */
package com.pritatra.newslibrary.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.pritatra.newslibrary.TestSupport;
import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.model.Article;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class JanitorServiceTest {

    private Application app;
    private ArticleRepository articles;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        articles = ArticleRepository.getInstance(app);
    }

    /** Stores an article of a bundled feed published the given minutes ago. */
    private void store(String title, long minutesAgo) {
        // Formats now minus the given minutes in the RSS day-month-year pattern, without a zone
        // field.
        String pubDate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutesAgo)));
        articles.createOrUpdate(Article.create("Morning Ledger", "Top stories", title, pubDate, "d", "http://e/" + title, null));
    }

    /** Runs the janitor with the intent the application sent when it started. */
    private void runJanitorStartedByApp() {
        // The application is expected to have started JanitorService already. The intent is taken
        // from the shadow's started-service queue instead of being built here, and the class name
        // check proves which service it was.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(JanitorService.class.getName(), intent.getComponent().getClassName());
        // onHandleIntent is called directly on the built service, so the cleanup finishes before
        // the assertions run.
        Robolectric.buildService(JanitorService.class, intent).create().get().onHandleIntent(intent);
    }

    private List<String> storedTitles() {
        List<String> titles = new ArrayList<>();
        for (Article article : articles.getBySource("Morning Ledger", "Top stories")) {
            titles.add(article.getTitle());
        }
        return titles;
    }

    @Test
    public void janitorStartedWithAppDeletesArticlesPastDefaultCleanupDays() {
        store("Fresh", TimeUnit.DAYS.toMinutes(1));
        store("Stale", TimeUnit.DAYS.toMinutes(30));

        runJanitorStartedByApp();

        assertEquals(Arrays.asList("Fresh"), storedTitles());
    }

    @Test
    public void articleIsDeletedOnceItsAgeInWholeDaysReachesCleanupDays() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("prefCleanupDays", "3").commit();
        // Five minutes short of three days counts as two whole days and is kept. Exactly three
        // days reaches the limit and is deleted.
        store("Just under", TimeUnit.DAYS.toMinutes(3) - 5);
        store("At the limit", TimeUnit.DAYS.toMinutes(3));

        runJanitorStartedByApp();

        assertEquals(Arrays.asList("Just under"), storedTitles());
    }
}
