package com.pritatra.newslibrary.ui.contract;

import com.pritatra.newslibrary.model.Source;

import java.util.List;

/**
 * Source editing callbacks, called by the source list and its dialogs.
 */
public interface SourceListView {

    /**
     * Stores a new order of sources.
     *
     * @param sources sources in their new order.
     */
    void onMoved(List<Source> sources);

    /**
     * Adds a source.
     *
     * @param title title of the new source.
     */
    void onAdded(String title);

    /**
     * Renames a source.
     *
     * @param title    new title.
     * @param position position of the source.
     */
    void onUpdated(String title, int position);

    /**
     * A source row was selected.
     *
     * @param position position of the source.
     */
    void onSelected(int position);

    /**
     * Deletes a source.
     *
     * @param position position of the source.
     */
    void onDeleted(int position);

    /**
     * Enables or disables a source.
     *
     * @param position position of the source.
     */
    void onToggled(int position);

    /**
     * Restores the default sources.
     */
    void onReset();
}
