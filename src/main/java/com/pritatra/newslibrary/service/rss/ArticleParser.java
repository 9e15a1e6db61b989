package com.pritatra.newslibrary.service.rss;

import android.util.Log;

import com.pritatra.newslibrary.model.Article;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Pulls RSS items out of an XML feed; one instance holds its results, so use a new parser per
 * feed.
 */
public class ArticleParser {

    /*
     * Tag to be used on logging.
     */
    private static final String TAG = ArticleParser.class.getSimpleName();

    private final String sourceTitle;
    private final String feedTitle;

    /**
     * List of {@link Article} filled while parsing.
     */
    private final List<Article> articles = new ArrayList<>();

    /**
     * Fields of the item being read; they are reset after each closing item tag, so values never
     * leak into the next article.
     */
    private String title;
    private String description;
    private String pubDate;
    private String link;
    private String image;

    public ArticleParser(String sourceTitle, String feedTitle) {
        this.sourceTitle = sourceTitle;
        this.feedTitle = feedTitle;
    }

    /**
     * End of a node found while parsing xml document.
     *
     * @param name Name of the node.
     */
    private void handleEndTag(String name) {
        // Only a closing item tag emits an article; channel-level title or link read earlier are
        // overwritten by the item's own tags.
        if (name.equals("item")) {
            Article article = Article.create(sourceTitle, feedTitle, title, pubDate, description,
                    link, image);

            // Add article to list
            articles.add(article);

            // Clear values for next article
            title = null;
            // Items missing a tag get null for that field rather than the previous item's value.
            description = null;
            pubDate = null;
            link = null;
            image = null;
        }
    }

    /**
     * Start of a node found while parsing xml document.
     *
     * @param parser Parser object used to parse the document.
     * @throws IOException
     * @throws XmlPullParserException
     */
    private void handleStartTag(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Channel-level tags also land here, so a channel title seen before the first item is
        // replaced once the item supplies its own.
        switch (parser.getName()) {
            case "title":
                title = parser.nextText().trim();
                break;
            case "description":
                description = parser.nextText().trim();
                break;
            case "pubDate":
                pubDate = parser.nextText().trim();
                break;
            case "link":
                link = parser.nextText().trim();
                break;
            // Both the type and mime-type attributes are checked; when both name an image, the
            // second check wins but yields the same url.
            case "enclosure":
                String type = parser.getAttributeValue(null, "type");
                if (type != null && type.contains("image")) {
                    image = parser.getAttributeValue(null, "url");
                }
                type = parser.getAttributeValue(null, "mime-type");
                if (type != null && type.contains("image")) {
                    image = parser.getAttributeValue(null, "url");
                }
                break;
            // Any media:content url is taken without a type check and replaces an enclosure image
            // read earlier in the same item.
            case "media:content":
                image = parser.getAttributeValue(null, "url");
                break;
            default:
                break;
        }
    }

    /**
     * Parse the feed's xml in a regular way, reading only the relevant XML tags.
     *
     * @param inputStream {@link InputStream} with xml content ready to be parsed.
     * @return Feed parsed, list of {@link Article}.
     */
    public List<Article> parse(InputStream inputStream) {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            // A null encoding lets the parser detect it from the document.
            parser.setInput(inputStream, null);

            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    handleStartTag(parser);
                } else if (eventType == XmlPullParser.END_TAG) {
                    handleEndTag(parser.getName());
                }
                eventType = parser.next();
            }
            // Returns the same list on every call, so a second parse appends to the first result.
            return articles;
        } catch (XmlPullParserException | IOException e) {
            // On malformed XML or read failure the articles gathered so far are dropped and null
            // is returned; callers must handle null.
            Log.e(TAG, "Something wrong happened when parsing the xml :" + e.getMessage());
        }
        return null;
    }
}
