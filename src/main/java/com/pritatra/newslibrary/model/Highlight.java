/*
 * Immutable triple that can only be built through create; beyond its getters it adds only
 * toString.
 */
package com.pritatra.newslibrary.model;

/**
 * The first feed of a featured source: source title, feed title and feed URL.
 */
public class Highlight {

    private final String source;
    private final String feed;
    private final String url;

    private Highlight(String source, String feed, String url) {
        this.source = source;
        this.feed = feed;
        this.url = url;
    }

    public static Highlight create(String source, String feed, String url) {
        return new Highlight(source, feed, url);
    }

    public String getSource() {
        return source;
    }

    public String getFeed() {
        return feed;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // For source S, feed F and URL u this gives "S-F (u)"; a null part prints as null.
        return source + "-" + feed + " (" + url + ")";
    }
}
