package com.pritatra.newslibrary.ui.contract;

import com.pritatra.newslibrary.model.Feed;

import java.util.List;

/**
 * Content source grouping tracking methods.
 */
public interface SourceTrackingView {

    /**
     * Track user interaction as an action.
     *
     * @param action   core action being executed.
     * @param category category for the action.
     * @param value    value.
     */
    void trackAction(String action, String category, int value);

    /**
     * Track user interaction as an action.
     *
     * @param action   core action being executed.
     * @param category category for the action.
     */
    void trackAction(String action, String category);

    /**
     * Show list of feed groups.
     *
     * @param feeds List of news feeds.
     */
    void showSourceGroups(List<Feed> feeds);

    /**
     * Show error message.
     *
     * @param errorId id of the message to show.
     */
    void showError(int errorId);


}
