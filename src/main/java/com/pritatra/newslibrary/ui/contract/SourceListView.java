package com.pritatra.newslibrary.ui.contract;

import com.pritatra.newslibrary.model.Source;

import java.util.List;

/**
 * List of source groups view methods.
 */
public interface SourceListView {

    /**
     * Show list of news grouped into sources.
     *
     * @param groups list of news.
     */
    void showSources(List<Source> groups);

    /**
     * Set view title.
     *
     * @param title view title.
     */
    void showTitle(String title);

    /**
     * Show news sources belonging to a group.
     *
     * @param title  group title.
     * @param layout layout to use.
     */
    void showSourcesOfGroup(String title, int layout);

    /**
     * Show loading animation and displays the loading message.
     *
     * @param stringId Id of the string to use as the message.
     */
    void showLoading(int stringId);

    /**
     * Show a message.
     *
     * @param stringId Id of the string to use as the message.
     */
    void showMessage(int stringId);

    /**
     * Show the empty layout and hides the loading animation.
     *
     * @param stringId Id of the string to use as the message.
     */
    void showEmpty(int stringId);

    /**
     * Hide loading progress.
     */
    void hideProgress();
}
