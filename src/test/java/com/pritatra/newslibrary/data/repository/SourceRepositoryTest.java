/*
 * Checks that SourceRepository loads the bundled sources from res/raw/data.json in file order, all
 * enabled. On a new instance it merges them with the stored state. The user's order of sources and
 * of feeds is kept, and a disabled source stays disabled. A user-added source stays at the end,
 * while a stored source that is neither bundled nor added is dropped.
 */
package com.pritatra.newslibrary.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pritatra.newslibrary.model.Feed;
import com.pritatra.newslibrary.model.Source;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SourceRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static List<String> titles(List<Source> sources) {
        List<String> titles = new ArrayList<>();
        for (Source source : sources) {
            titles.add(source.getTitle());
        }
        return titles;
    }

    @Test
    public void bundledSourcesAreReadFromDataJson() {
        SourceRepository repository = new SourceRepository(context);

        List<Source> sources = repository.getAll();
        assertEquals(Arrays.asList("Morning Ledger", "Harbor Gazette", "Tech Weekly", "City Guide"),
                titles(sources));
        Source ledger = sources.get(0);
        assertEquals(2, ledger.getFeeds().size());
        assertEquals("Science", ledger.getFeeds().get(1).getTitle());
        // The second Ledger feed is "Science", and its URL comes out decoded.
        assertEquals("http://localhost:8765/ledger_science.xml", ledger.getFeeds().get(1).getUrl());
        Source guide = sources.get(3);
        assertTrue(guide.isWebPage());
        // The web-page source's link is read as a plain URL.
        assertEquals("http://localhost:8765/index.html", guide.getFeeds().get(0).getUrl());
        // All four bundled sources start enabled.
        assertEquals(4, repository.getEnabled().size());
    }

    @Test
    public void mergeWithDataJsonKeepsUserOrderDisabledAndAddedSources() {
        SourceRepository repository = new SourceRepository(context);
        // Copies the list so reversing it does not reorder the repository's own list before
        // replaceAll.
        List<Source> sources = new ArrayList<>(repository.getAll());
        Collections.reverse(sources);
        // After reversal Morning Ledger is at index 3. Its two feeds are reversed too, so Science
        // becomes its first feed.
        Source ledger = sources.get(3);
        List<Feed> feeds = new ArrayList<>(ledger.getFeeds());
        Collections.reverse(feeds);
        ledger.setFeeds(feeds);
        // A stored source that is neither bundled nor added by the user.
        sources.add(new Source().setTitle("Dropped").setFeeds(
                Collections.singletonList(new Feed("Old", "http://example.com/old", false))));
        repository.replaceAll(sources);
        // Index 2 of the reversed order is Harbor Gazette, which is now stored as disabled.
        repository.toggleEnabled(2); // Harbor Gazette
        repository.add(new Source().setTitle("My Paper").setFeeds(
                Collections.singletonList(new Feed("Mine", "http://example.com/mine", true))));

        SourceRepository restarted = new SourceRepository(context);

        List<Source> merged = restarted.getAll();
        // "Dropped" is gone, and "My Paper" follows the four bundled sources in the user's order.
        assertEquals(Arrays.asList("City Guide", "Tech Weekly", "Harbor Gazette", "Morning Ledger",
                "My Paper"), titles(merged));
        // Science stays first and the count stays two. The merge neither restores the bundled feed
        // order nor adds the feeds again.
        assertEquals("Science", merged.get(3).getFeeds().get(0).getTitle());
        assertEquals(2, merged.get(3).getFeeds().size());
        assertFalse(merged.get(2).isEnabled());
        // getEnabled keeps the merged order and only leaves out the disabled source.
        assertEquals(Arrays.asList("City Guide", "Tech Weekly", "Morning Ledger", "My Paper"),
                titles(restarted.getEnabled()));
    }
}
