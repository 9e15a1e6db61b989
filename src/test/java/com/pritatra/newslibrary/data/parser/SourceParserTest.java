/*
 * Checks SourceParser against hand-built JSON. A source marked as a web page keeps its link URL as
 * written, while a feed source's link comes out decoded. A malformed entry stops parsing but keeps
 * the sources already read. Each entry holds its links as a JSON string nested inside the outer
 * JSON, so the inner quotes are escaped twice.
 */
package com.pritatra.newslibrary.data.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritatra.newslibrary.model.Source;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SourceParserTest {

    // An encoded feed URL as res/raw/data.json holds it (Morning Ledger, "Top stories").
    private static final String ENCODED =
            "lCrmWd/Ur9F4VrCryc76/RfB3vpC0YwsEOzhIKijhM7zrG1lRBjvX4fJnlaE4rmP";

    /**
     * The extra text goes in right after the title, so it must be empty or begin with a comma.
     */
    private static String source(String title, String extra, String linkTitle, String url) {
        return "{\"title\": \"" + title + "\"" + extra + ", \"links\": \"[{\\\"title\\\": \\\""
                + linkTitle + "\\\", \\\"url\\\": \\\"" + url + "\\\"}]\"}";
    }

    @Test
    public void webPageLinksArePlainAndFeedLinksAreDecoded() {
        List<Source> sources = new SourceParser("["
                + source("Guide", ", \"webPage\": \"true\"", "Home", "http://example.com/page")
                + ", " + source("Ledger", ", \"image-asset\": \"logo_ledger\"", "Top", ENCODED)
                + "]").parseSources();

        Source guide = sources.get(0);
        assertTrue(guide.isWebPage());
        assertEquals("http://example.com/page", guide.getFeeds().get(0).getUrl());

        Source ledger = sources.get(1);
        assertFalse(ledger.isWebPage());
        // The "image-asset" key supplies the image name, and the link title is kept as given.
        assertEquals("logo_ledger", ledger.getImageName());
        assertEquals("Top", ledger.getFeeds().get(0).getTitle());
        assertEquals("http://localhost:8765/ledger_top.xml", ledger.getFeeds().get(0).getUrl());
    }

    @Test
    public void badJsonKeepsTheSourcesReadBeforeIt() {
        List<Source> sources = new SourceParser("["
                + source("Guide", ", \"webPage\": \"true\"", "Home", "http://example.com/page")
                + ", {\"title\": \"No links\"}, "
                + source("Later", "", "Top", ENCODED) + "]").parseSources();

        // The middle entry has no "links" key. Parsing stops there, so "Later" after it is lost as
        // well and only "Guide" is returned.
        assertEquals(1, sources.size());
        assertEquals("Guide", sources.get(0).getTitle());
    }
}
