/*
 * Refresh phases that updateWidget switches on: idle, fetching, just finished.
 */
package com.pritatra.newslibrary.widget;

public enum WidgetRefreshState {
    START,
    LOADING,
    FINISH
}
