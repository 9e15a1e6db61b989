/*
 * Each inject method takes an object that already exists and sets its injectable members from the
 * module's providers. The component is built in CoreApplication.onCreate and kept there behind
 * getComponent. Until inject runs on an object, its injected fields stay null, so the object must
 * not use them before that call.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.service.JanitorService;
import com.pritatra.newslibrary.ui.activity.ArticleViewActivity;
import com.pritatra.newslibrary.ui.activity.ArticleViewerActivity;
import com.pritatra.newslibrary.ui.activity.ArticleWebViewActivity;
import com.pritatra.newslibrary.ui.activity.EditSourceActivity;
import com.pritatra.newslibrary.ui.activity.EditSourceEndpointActivity;
import com.pritatra.newslibrary.ui.activity.FavoriteActivity;
import com.pritatra.newslibrary.ui.activity.HomeActivity;
import com.pritatra.newslibrary.ui.activity.HubFeedActivity;
import com.pritatra.newslibrary.ui.adapter.ArticleAdapter;
import com.pritatra.newslibrary.ui.adapter.EditSourceAdapter;
import com.pritatra.newslibrary.ui.adapter.EditSourceEndpointAdapter;
import com.pritatra.newslibrary.ui.adapter.SourceAdapter;
import com.pritatra.newslibrary.ui.fragment.ArticleViewerFragment;
import com.pritatra.newslibrary.ui.fragment.HomeMenuFragment;
import com.pritatra.newslibrary.ui.fragment.LatestNewsFragment;
import com.pritatra.newslibrary.ui.fragment.NewsFragment;
import com.pritatra.newslibrary.ui.fragment.SourceFragment;
import com.pritatra.newslibrary.widget.LatestArticlesUpdateService;
import com.pritatra.newslibrary.widget.LatestArticlesWidgetFactory;

/**
 * Injects the application's screens, adapters and services; built as DaggerNewsComponent.
 */
public interface NewsComponent {
    /**
     * Overloads are picked at compile time by the argument's declared type; passing a subclass
     * injects only the members the listed class declares.
     */
    void inject(CoreApplication application);

    void inject(JanitorService janitorService);

    /**
     * Adapters are filled from the same module as the screens, so any OkHttpClient or
     * SourceRepository they receive is the module's single instance.
     */
    void inject(ArticleAdapter articleAdapter);

    void inject(EditSourceAdapter editSourceAdapter);

    void inject(EditSourceEndpointAdapter editSourceEndpointAdapter);

    void inject(SourceAdapter sourceAdapter);

    void inject(ArticleViewActivity articleViewActivity);

    void inject(ArticleViewerActivity articleViewerActivity);

    void inject(ArticleWebViewActivity articleWebViewActivity);

    void inject(EditSourceActivity editSourceActivity);

    void inject(EditSourceEndpointActivity editSourceEndpointActivity);

    void inject(FavoriteActivity favoriteActivity);

    void inject(HomeActivity homeActivity);

    void inject(HubFeedActivity hubFeedActivity);

    void inject(ArticleViewerFragment articleViewerFragment);

    void inject(HomeMenuFragment homeMenuFragment);

    void inject(NewsFragment newsFragment);

    void inject(LatestNewsFragment latestNewsFragment);

    void inject(SourceFragment sourceFragment);

    /**
     * The widget's update service and view factory use this same application-wide component, so
     * they see the same shared instances as the screens.
     */
    void inject(LatestArticlesUpdateService latestArticlesUpdateService);

    void inject(LatestArticlesWidgetFactory latestArticlesWidgetFactory);
}
