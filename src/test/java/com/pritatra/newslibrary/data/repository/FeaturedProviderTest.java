/*
 * Checks FeaturedProvider.getFeatured against a SourceRepository filled through replaceAll. The
 * repository holds one web-page source and then seven feed sources, each with two feeds. Each pick
 * is flattened to "source/feed/url" so one list comparison covers order, count and which feed was
 * chosen.
 */
package com.pritatra.newslibrary.data.repository;

import static org.junit.Assert.assertEquals;

import com.pritatra.newslibrary.model.Feed;
import com.pritatra.newslibrary.model.Highlight;
import com.pritatra.newslibrary.model.Source;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeaturedProviderTest {

    @Test
    public void firstFeedOfAtMostFiveSourcesSkippingWebPages() {
        List<Source> sources = new ArrayList<>();
        // The web page comes first, so the expected list proves it is skipped rather than counted
        // toward the limit.
        sources.add(new Source().setTitle("Web").setWebPage(true)
                .setFeeds(Arrays.asList(new Feed("Page", "http://example.com/", false))));
        for (int i = 1; i <= 7; i++) {
            sources.add(new Source().setTitle("S" + i).setFeeds(Arrays.asList(
                    new Feed("First" + i, "http://example.com/" + i, false),
                    new Feed("Second" + i, "http://example.com/" + i + "b", false))));
        }
        SourceRepository repository = new SourceRepository(RuntimeEnvironment.getApplication());
        repository.replaceAll(sources);

        List<Highlight> featured = new FeaturedProvider(repository).getFeatured();

        List<String> picked = new ArrayList<>();
        for (Highlight highlight : featured) {
            picked.add(highlight.getSource() + "/" + highlight.getFeed() + "/" + highlight.getUrl());
        }
        // Only S1 to S5 appear, each with its first feed and that feed's URL. The limit is
        // therefore five sources, taken in stored order, and second feeds are never picked.
        assertEquals(Arrays.asList("S1/First1/http://example.com/1", "S2/First2/http://example.com/2",
                "S3/First3/http://example.com/3", "S4/First4/http://example.com/4",
                "S5/First5/http://example.com/5"), picked);
    }
}
