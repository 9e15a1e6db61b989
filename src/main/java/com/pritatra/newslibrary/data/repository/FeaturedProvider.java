/*
 * Builds at most five highlights from the enabled sources, in their stored order, using the first
 * feed of each qualifying source.
 */
package com.pritatra.newslibrary.data.repository;

import com.pritatra.newslibrary.model.Feed;
import com.pritatra.newslibrary.model.Highlight;
import com.pritatra.newslibrary.model.Source;

import java.util.ArrayList;
import java.util.List;

public class FeaturedProvider {

    private static final String TAG = FeaturedProvider.class.getSimpleName();

    private final SourceRepository sourceRepository;

    public FeaturedProvider(SourceRepository sourceRepository) {
        this.sourceRepository = sourceRepository;
    }

    public List<Highlight> getFeatured() {
        List<Highlight> highlights = new ArrayList<>();
        int maxEntries = 5;
        int entries = 0;
        for (Source source : sourceRepository.getEnabled()) {
            if (entries >= maxEntries) {
                break;
            }
            // Web-page sources and sources without feeds are skipped and don't count toward the
            // limit. For example, if the first two enabled sources are web pages, the highlights
            // start from the third.
            if (!source.isWebPage() && source.getFeeds().size() > 0) {
                Feed feed = source.getFeeds().get(0);
                highlights.add(Highlight.create(source.getTitle(), feed.getTitle(), feed.getUrl()));
                entries++;
            }
        }
        return highlights;
    }

}
