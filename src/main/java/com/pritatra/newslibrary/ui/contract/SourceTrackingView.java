package com.pritatra.newslibrary.ui.contract;

import com.pritatra.newslibrary.model.Feed;

import java.util.List;

/**
 * Feed endpoint editing callbacks, called by the endpoint list and its dialog.
 */
public interface SourceTrackingView {

    /**
     * Replaces a feed endpoint.
     *
     * @param title    feed title.
     * @param url      feed URL.
     * @param position position of the feed.
     */
    void onUpdated(String title, String url, int position);

    /**
     * Adds a feed endpoint.
     *
     * @param title feed title.
     * @param url   feed URL.
     */
    void onAdded(String title, String url);

    /**
     * Stores a new order of feed endpoints.
     *
     * @param feeds feeds in their new order.
     */
    void onMoved(List<Feed> feeds);

    /**
     * Deletes a feed endpoint.
     *
     * @param position position of the feed.
     */
    void onDeleted(int position);


}
