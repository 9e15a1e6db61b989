package com.pritatra.newslibrary.ui.contract;

import com.pritatra.newslibrary.model.Source;

/**
 * Implemented by SourceFragment, which the adapters call back when a source is chosen.
 */
public interface SourceSelectionListener {

    /**
     * Called to indicate that the source was selected.
     *
     * @param source source selected.
     */
    void onSourceSelected(Source source);
}
