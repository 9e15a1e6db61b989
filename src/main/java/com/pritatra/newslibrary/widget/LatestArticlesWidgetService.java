/*
 * Gives the widget host a new LatestArticlesWidgetFactory, built from this service's Application,
 * for each request.
 */
package com.pritatra.newslibrary.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class LatestArticlesWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new LatestArticlesWidgetFactory(getApplication(), intent);
    }
}
