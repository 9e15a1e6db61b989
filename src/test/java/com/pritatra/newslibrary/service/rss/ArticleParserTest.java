/*
 * Checks ArticleParser on RSS built by TestSupport.rss. It checks which URL becomes an article's
 * image, and that fields missing from an item stay null rather than carrying over from the
 * previous item. It also checks that dates with different offsets come out as the same instant,
 * and that malformed XML yields null instead of a partial list.
 */
package com.pritatra.newslibrary.service.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritatra.newslibrary.TestSupport;
import com.pritatra.newslibrary.model.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleParserTest {

    /**
     * Every parsed article gets source "Source" and feed "Feed". The XML is passed as UTF-8 bytes.
     */
    private static List<Article> parse(String xml) {
        return new ArticleParser("Source", "Feed")
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void imagesComeFromImageEnclosuresOrMediaContentAndMissingTagsStayEmpty() {
        List<Article> articles = parse(TestSupport.rss(
                "<item><title>One</title><link>http://example.com/1</link>"
                        + "<description>First</description><pubDate>Mon, 14 Dec 2026 10:00:00 +0000</pubDate>"
                        + "<enclosure url=\"http://example.com/1.png\" type=\"image/png\"/></item>",
                "<item><title>Two</title><enclosure url=\"http://example.com/2.mp3\" type=\"audio/mpeg\"/>"
                        + "<media:content url=\"http://example.com/2.jpg\"/></item>",
                "<item><title>Three</title><enclosure url=\"http://example.com/3.mp3\" type=\"audio/mpeg\"/></item>"));

        // Item one uses its image/png enclosure. Item two skips its audio enclosure in favor of
        // media:content. Item three has only audio and gets no image.
        assertEquals(3, articles.size());
        Article one = articles.get(0);
        assertEquals("One", one.getTitle());
        assertEquals("http://example.com/1", one.getUrl());
        assertEquals("First", one.getDescription());
        // The shown date drops the weekday, the seconds and the offset.
        assertEquals("14 Dec 2026 10:00", one.getDate());
        assertEquals("http://example.com/1.png", one.getImageUrl());

        Article two = articles.get(1);
        assertEquals("http://example.com/2.jpg", two.getImageUrl());
        // Nothing is carried over from the item before.
        assertNull(two.getUrl());
        assertNull(two.getDescription());
        assertNull(two.getDate());

        assertNull(articles.get(2).getImageUrl());
    }

    @Test
    public void datesWithAnOffsetAreShiftedToTheSameInstant() {
        List<Article> articles = parse(TestSupport.rss(
                TestSupport.item("Here", "Mon, 14 Dec 2026 10:00:00 +0000"),
                TestSupport.item("East", "Mon, 14 Dec 2026 12:00:00 +0200")));

        // 12:00 at +0200 is 10:00 at +0000, so both format to the same text.
        assertEquals(articles.get(0).getDate(), articles.get(1).getDate());
    }

    @Test
    public void malformedXmlGivesNull() {
        // The item element is never closed, so parsing fails as a whole.
        assertNull(parse("<rss><channel><item><title>Cut off</title></channel></rss>"));
    }
}
