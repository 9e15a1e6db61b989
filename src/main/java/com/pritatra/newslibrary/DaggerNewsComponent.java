/*
 * Builds the app's object graph from one ApplicationModule and uses it to fill the injected fields
 * of activities, fragments, adapters, services and widget classes. The Builder collects the
 * module, and build() creates the component, whose constructor runs initialize() once.
 * initialize() turns each module-backed factory into a cached provider, then builds per-class
 * members injectors that hold those providers. Each inject(...) overload hands its target to the
 * matching injector. All injectors share the same provider instances, so every target gets the
 * same Preferences, repositories, tracker and other objects for the life of one component.
 */
package com.pritatra.newslibrary;

import okhttp3.OkHttpClient;

import com.pritatra.newslibrary.helper.manager.AdManager;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.helper.manager.Preferences;
import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.data.repository.FavoritesRepository;
import com.pritatra.newslibrary.data.repository.FeaturedProvider;
import com.pritatra.newslibrary.data.repository.SourceRepository;
import com.pritatra.newslibrary.service.ArticleLoader;
import com.pritatra.newslibrary.service.JanitorService;
import com.pritatra.newslibrary.service.JanitorServiceMembersInjector;
import com.pritatra.newslibrary.ui.activity.ArticleViewActivity;
import com.pritatra.newslibrary.ui.activity.ArticleViewActivityMembersInjector;
import com.pritatra.newslibrary.ui.activity.ArticleViewerActivity;
import com.pritatra.newslibrary.ui.activity.ArticleViewerActivityMembersInjector;
import com.pritatra.newslibrary.ui.activity.ArticleWebViewActivity;
import com.pritatra.newslibrary.ui.activity.ArticleWebViewActivityMembersInjector;
import com.pritatra.newslibrary.ui.activity.BaseActivity;
import com.pritatra.newslibrary.ui.activity.BaseActivityMembersInjector;
import com.pritatra.newslibrary.ui.activity.EditSourceActivity;
import com.pritatra.newslibrary.ui.activity.EditSourceActivityMembersInjector;
import com.pritatra.newslibrary.ui.activity.EditSourceEndpointActivity;
import com.pritatra.newslibrary.ui.activity.EditSourceEndpointActivityMembersInjector;
import com.pritatra.newslibrary.ui.activity.FavoriteActivity;
import com.pritatra.newslibrary.ui.activity.FavoriteActivityMembersInjector;
import com.pritatra.newslibrary.ui.activity.HomeActivity;
import com.pritatra.newslibrary.ui.activity.HomeActivityMembersInjector;
import com.pritatra.newslibrary.ui.activity.HubFeedActivity;
import com.pritatra.newslibrary.ui.activity.HubFeedActivityMembersInjector;
import com.pritatra.newslibrary.ui.adapter.ArticleAdapter;
import com.pritatra.newslibrary.ui.adapter.ArticleAdapter_MembersInjector;
import com.pritatra.newslibrary.ui.adapter.NewsAdapter;
import com.pritatra.newslibrary.ui.adapter.EditSourceEndpointAdapter;
import com.pritatra.newslibrary.ui.adapter.EditSourceEndpointAdapter_MembersInjector;
import com.pritatra.newslibrary.ui.adapter.SourceAdapter;
import com.pritatra.newslibrary.ui.adapter.SourceAdapter_MembersInjector;
import com.pritatra.newslibrary.ui.adapter.EditSourceAdapter;
import com.pritatra.newslibrary.ui.adapter.EditSourceAdapter_MembersInjector;
import com.pritatra.newslibrary.ui.fragment.ArticleViewerFragment;
import com.pritatra.newslibrary.ui.fragment.ArticleViewerFragmentMembersInjector;
import com.pritatra.newslibrary.ui.fragment.HomeMenuFragment;
import com.pritatra.newslibrary.ui.fragment.HomeMenuFragmentMembersInjector;
import com.pritatra.newslibrary.ui.fragment.LatestNewsFragment;
import com.pritatra.newslibrary.ui.fragment.LatestNewsFragment_MembersInjector;
import com.pritatra.newslibrary.ui.fragment.NewsFragment;
import com.pritatra.newslibrary.ui.fragment.NewsFragment_MembersInjector;
import com.pritatra.newslibrary.ui.fragment.SourceFragment;
import com.pritatra.newslibrary.ui.fragment.SourceFragment_MembersInjector;
import com.pritatra.newslibrary.util.LetterColorCache;
import com.pritatra.newslibrary.widget.LatestArticlesUpdateService;
import com.pritatra.newslibrary.widget.LatestArticlesUpdateServiceMembersInjector;
import com.pritatra.newslibrary.widget.LatestArticlesWidgetFactory;
import com.pritatra.newslibrary.widget.LatestArticlesWidgetFactoryMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Every field below is assigned once in initialize() and only read afterwards, so one component
 * instance serves any number of inject calls without rebuilding its graph.
 */
public final class DaggerNewsComponent implements NewsComponent {
    /**
     * Fields of type Provider hold shared dependencies. Fields of type MembersInjector hold the
     * per-class logic that writes those dependencies into an existing object.
     */
    private Provider<Preferences> preferencesProvider;
    private MembersInjector<BaseActivity> baseActivityMembersInjector;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private MembersInjector<HomeActivity> homeActivityMembersInjector;
    private MembersInjector<HubFeedActivity> hubFeedActivityMembersInjector;
    private Provider<SourceRepository> sourceRepositoryProvider;
    private MembersInjector<EditSourceActivity> editSourceActivityMembersInjector;
    private MembersInjector<EditSourceEndpointActivity> editSourceEndpointActivityMembersInjector;
    private Provider<FavoritesRepository> favoritesRepositoryProvider;
    private MembersInjector<FavoriteActivity> favoriteActivityMembersInjector;
    private MembersInjector<ArticleViewActivity> articleViewActivityMembersInjector;
    private MembersInjector<ArticleWebViewActivity> articleWebViewActivityMembersInjector;
    private Provider<ArticleRepository> articleRepositoryProvider;
    private MembersInjector<ArticleViewerActivity> articleViewerActivityMembersInjector;
    private MembersInjector<HomeMenuFragment> homeMenuFragmentMembersInjector;
    private Provider<AdManager> adManagerProvider;
    private MembersInjector<SourceFragment> sourceFragmentMembersInjector;
    private Provider<ArticleLoader> articleLoaderProvider;
    private MembersInjector<NewsFragment> newsFragmentMembersInjector;
    private Provider<FeaturedProvider> featuredProviderProvider;
    private MembersInjector<LatestNewsFragment> latestNewsFragmentMembersInjector;
    private MembersInjector<ArticleViewerFragment> articleViewerFragmentMembersInjector;
    private Provider<LetterColorCache> letterColorCacheProvider;
    private MembersInjector<SourceAdapter> sourceAdapterMembersInjector;
    private MembersInjector<EditSourceAdapter> editSourceAdapterMembersInjector;
    private MembersInjector<EditSourceEndpointAdapter> editSourceEndpointAdapterMembersInjector;
    private MembersInjector<NewsAdapter> newsAdapterMembersInjector;
    private MembersInjector<ArticleAdapter> articleAdapterMembersInjector;
    private MembersInjector<JanitorService> janitorServiceMembersInjector;
    private Provider<OkHttpClient> networkClientProvider;
    private MembersInjector<LatestArticlesUpdateService> latestArticlesUpdateServiceMembersInjector;
    private MembersInjector<LatestArticlesWidgetFactory> latestArticlesWidgetFactoryMembersInjector;
    
    /**
     * Reached only through Builder.build(), which has already rejected a missing module. The
     * assert is checked only when the JVM runs with assertions enabled, so a null builder would
     * otherwise fail inside initialize() on builder.applicationModule.
     */
    private DaggerNewsComponent(Builder builder) {     assert builder != null;
        initialize(builder);
    }
    
    /**
     * Callers must chain setApplicationModule(...) before build(), since build() refuses to run
     * without it.
     */
    public static Builder builder() {        return new Builder();    }    
    
    /**
     * Order matters here: each injector is created after every provider field it reads has been
     * assigned. The fields start as null, so moving an injector line above its provider would pass
     * null into that injector.
     */
    private void initialize(final Builder builder) {
        
         // DoubleCheck.provider caches the first value the wrapped factory returns and gives that
         // same instance on later get() calls. All ten provider fields here are wrapped this way,
         // so each dependency is created at most once per component, and only when first
         // requested.
         this.preferencesProvider = DoubleCheck.provider(PreferencesFactory.create(builder.applicationModule));
        
         // BaseActivity has no injected parent type, so it gets the no-op injector as its first
         // argument. The resulting injector is then passed as the first argument to every activity
         // injector below.
         this.baseActivityMembersInjector = BaseActivityMembersInjector.create(MembersInjectors.noOp(), preferencesProvider);
        
         this.analyticsTrackerProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(builder.applicationModule));
        
         // HomeActivity's injector receives the BaseActivity injector plus its own providers.
         // Preferences therefore reaches it both through the base injector and directly as the
         // third argument.
         this.homeActivityMembersInjector = HomeActivityMembersInjector.create(baseActivityMembersInjector, analyticsTrackerProvider, preferencesProvider);
        
         this.hubFeedActivityMembersInjector = HubFeedActivityMembersInjector.create(baseActivityMembersInjector, analyticsTrackerProvider);
        
         this.sourceRepositoryProvider = DoubleCheck.provider(SourceRepositoryFactory.create(builder.applicationModule));
        
         this.editSourceActivityMembersInjector = EditSourceActivityMembersInjector.create(baseActivityMembersInjector, analyticsTrackerProvider, sourceRepositoryProvider);
        
         this.editSourceEndpointActivityMembersInjector = EditSourceEndpointActivityMembersInjector.create(baseActivityMembersInjector, analyticsTrackerProvider, sourceRepositoryProvider);
        
         this.favoritesRepositoryProvider = DoubleCheck.provider(FavoritesRepositoryFactory.create(builder.applicationModule));
        
         this.favoriteActivityMembersInjector = FavoriteActivityMembersInjector.create(baseActivityMembersInjector, favoritesRepositoryProvider, analyticsTrackerProvider);
        
         this.articleViewActivityMembersInjector = ArticleViewActivityMembersInjector.create(baseActivityMembersInjector, analyticsTrackerProvider);
        
         this.articleWebViewActivityMembersInjector = ArticleWebViewActivityMembersInjector.create(baseActivityMembersInjector, analyticsTrackerProvider);
        
         this.articleRepositoryProvider = DoubleCheck.provider(ArticleRepositoryFactory.create(builder.applicationModule));
        
         this.articleViewerActivityMembersInjector = ArticleViewerActivityMembersInjector.create(baseActivityMembersInjector, analyticsTrackerProvider, articleRepositoryProvider, favoritesRepositoryProvider);
        
         // HomeMenuFragment starts its own chain with a no-op first argument. SourceFragment and
         // LatestNewsFragment below take this injector as their first argument instead of a no-op.
         this.homeMenuFragmentMembersInjector = HomeMenuFragmentMembersInjector.create(MembersInjectors.noOp(), analyticsTrackerProvider);
        
         this.adManagerProvider = DoubleCheck.provider(AdManagerFactory.create(builder.applicationModule));
        
         // SourceFragment takes the widest set of providers of any fragment: tracker, preferences,
         // ad manager and source repository, in addition to the HomeMenuFragment injector.
         this.sourceFragmentMembersInjector = SourceFragment_MembersInjector.create(homeMenuFragmentMembersInjector, analyticsTrackerProvider, preferencesProvider, adManagerProvider, sourceRepositoryProvider);
        
         this.articleLoaderProvider = DoubleCheck.provider(ArticleLoaderFactory.create(builder.applicationModule));
        
         // NewsFragment starts from a no-op rather than the HomeMenuFragment injector, unlike
         // SourceFragment and LatestNewsFragment. It needs the article loader and ad manager, so
         // both providers must already be set at this point.
         this.newsFragmentMembersInjector = NewsFragment_MembersInjector.create(MembersInjectors.noOp(), analyticsTrackerProvider, articleLoaderProvider, adManagerProvider);
        
         this.featuredProviderProvider = DoubleCheck.provider(FeaturedProviderFactory.create(builder.applicationModule));
        
         // LatestNewsFragment needs featuredProviderProvider, assigned on the line above. It also
         // shares articleLoaderProvider with NewsFragment, so both fragments use one loader
         // instance.
         this.latestNewsFragmentMembersInjector = LatestNewsFragment_MembersInjector.create(homeMenuFragmentMembersInjector, featuredProviderProvider, articleLoaderProvider, analyticsTrackerProvider);
        
         this.articleViewerFragmentMembersInjector = ArticleViewerFragmentMembersInjector.create(MembersInjectors.noOp(), analyticsTrackerProvider, sourceRepositoryProvider, preferencesProvider);
        
         this.letterColorCacheProvider = DoubleCheck.provider(LetterColorCacheFactory.create(builder.applicationModule));
        
         // The letter color cache is used only by SourceAdapter here. Because it is a cached
         // provider, every SourceAdapter injected by this component shares one cache.
         this.sourceAdapterMembersInjector = SourceAdapter_MembersInjector.create(MembersInjectors.noOp(), letterColorCacheProvider);
        
         this.editSourceAdapterMembersInjector = EditSourceAdapter_MembersInjector.create(MembersInjectors.noOp(), analyticsTrackerProvider);
        
         this.editSourceEndpointAdapterMembersInjector = EditSourceEndpointAdapter_MembersInjector.create(MembersInjectors.noOp(), analyticsTrackerProvider);
        
         // ArticleAdapter and, through the delegation below, NewsAdapter both use this injector
         // with the source repository and preferences.
         this.articleAdapterMembersInjector = ArticleAdapter_MembersInjector.create(MembersInjectors.noOp(), sourceRepositoryProvider, preferencesProvider);
        
         // Reuses the ArticleAdapter injector
         this.newsAdapterMembersInjector = MembersInjectors.delegatingTo(articleAdapterMembersInjector);
        
         // JanitorService reads the same source and article repositories as the UI classes, so any
         // change it makes through them goes to the same shared instances.
         this.janitorServiceMembersInjector = JanitorServiceMembersInjector.create(MembersInjectors.noOp(), sourceRepositoryProvider, articleRepositoryProvider, preferencesProvider);
        
         // The OkHttpClient provider is created late because only the update service below uses
         // it. It is still cached, so repeated service injections reuse one client.
         this.networkClientProvider = DoubleCheck.provider(NetworkClientFactory.create(builder.applicationModule));
        
         this.latestArticlesUpdateServiceMembersInjector = LatestArticlesUpdateServiceMembersInjector.create(MembersInjectors.noOp(), networkClientProvider, featuredProviderProvider, articleRepositoryProvider);
        
         // This is the only injector built without a leading injector argument. Its create call
         // takes just the article repository and featured providers.
         this.latestArticlesWidgetFactoryMembersInjector = LatestArticlesWidgetFactoryMembersInjector.create(articleRepositoryProvider, featuredProviderProvider);
    }

    @Override
    public void inject(CoreApplication application) {
        // CoreApplication gets no fields set: the no-op injector leaves the object unchanged. A
        // null application is not checked here.
        MembersInjectors.noOp().injectMembers(application);
    }

    @Override
    public void inject(JanitorService janitorService) {
        // Each inject overload forwards to the injector built in initialize(). Calling it twice on
        // the same object reassigns the same cached dependencies.
        janitorServiceMembersInjector.injectMembers(janitorService);
    }

    @Override
    public void inject(ArticleAdapter articleAdapter) {
        // ArticleAdapter has its own overload. NewsAdapter has no inject overload in this
        // component.
        articleAdapterMembersInjector.injectMembers(articleAdapter);
    }

    @Override
    public void inject(EditSourceAdapter editSourceAdapter) {
        editSourceAdapterMembersInjector.injectMembers(editSourceAdapter);
    }

    @Override
    public void inject(EditSourceEndpointAdapter editSourceEndpointAdapter) {
        editSourceEndpointAdapterMembersInjector.injectMembers(editSourceEndpointAdapter);
    }

    @Override
    public void inject(SourceAdapter sourceAdapter) {
        sourceAdapterMembersInjector.injectMembers(sourceAdapter);
    }

    @Override
    public void inject(ArticleViewActivity articleViewActivity) {
        articleViewActivityMembersInjector.injectMembers(articleViewActivity);
    }

    @Override
    public void inject(ArticleViewerActivity articleViewerActivity) {
        // ArticleViewerActivity receives both the article and favorites repositories. Both are the
        // shared instances also given to FavoriteActivity, JanitorService and the widget classes.
        articleViewerActivityMembersInjector.injectMembers(articleViewerActivity);
    }

    @Override
    public void inject(ArticleWebViewActivity articleWebViewActivity) {
        articleWebViewActivityMembersInjector.injectMembers(articleWebViewActivity);
    }

    @Override
    public void inject(EditSourceActivity editSourceActivity) {
        editSourceActivityMembersInjector.injectMembers(editSourceActivity);
    }

    @Override
    public void inject(EditSourceEndpointActivity editSourceEndpointActivity) {
        editSourceEndpointActivityMembersInjector.injectMembers(editSourceEndpointActivity);
    }

    @Override
    public void inject(FavoriteActivity favoriteActivity) {
        favoriteActivityMembersInjector.injectMembers(favoriteActivity);
    }

    @Override
    public void inject(HomeActivity homeActivity) {
        homeActivityMembersInjector.injectMembers(homeActivity);
    }

    @Override
    public void inject(HubFeedActivity hubFeedActivity) {
        hubFeedActivityMembersInjector.injectMembers(hubFeedActivity);
    }

    @Override
    public void inject(ArticleViewerFragment articleViewerFragment) {
        // ArticleViewerFragment is injected separately from its host activity, though both get the
        // same cached tracker and repositories.
        articleViewerFragmentMembersInjector.injectMembers(articleViewerFragment);
    }

    @Override
    public void inject(HomeMenuFragment homeMenuFragment) {
        homeMenuFragmentMembersInjector.injectMembers(homeMenuFragment);
    }

    @Override
    public void inject(NewsFragment newsFragment) {
        newsFragmentMembersInjector.injectMembers(newsFragment);
    }

    @Override
    public void inject(LatestNewsFragment latestNewsFragment) {
        latestNewsFragmentMembersInjector.injectMembers(latestNewsFragment);
    }

    @Override
    public void inject(SourceFragment sourceFragment) {
        sourceFragmentMembersInjector.injectMembers(sourceFragment);
    }

    @Override
    public void inject(LatestArticlesUpdateService latestArticlesUpdateService) {
        // LatestArticlesUpdateService gets the network client, featured provider and article
        // repository, all created lazily on first use.
        latestArticlesUpdateServiceMembersInjector.injectMembers(latestArticlesUpdateService);
    }

    @Override
    public void inject(LatestArticlesWidgetFactory latestArticlesWidgetFactory) {
        // The widget factory receives the article repository and featured provider that the update
        // service also uses, so both work on the same instances.
        latestArticlesWidgetFactoryMembersInjector.injectMembers(latestArticlesWidgetFactory);
    }

    /**
     * The constructor is private, so a Builder can be obtained only from
     * DaggerNewsComponent.builder().
     */
    public static final class Builder {
        /**
         * Stays null until setApplicationModule is called. build() checks for that.
         */
        private ApplicationModule applicationModule;
        
        private Builder() {        
        }
        
        public NewsComponent build() {
            // Without a module no factory could be created, so build() fails early with
            // IllegalStateException rather than inside initialize().
            if (applicationModule == null) {
              throw new IllegalStateException("applicationModule must be set");
            }
            // Each build() call creates a new component with its own cached providers, so two
            // built components do not share instances.
            return new DaggerNewsComponent(this);
          }
        
        public Builder setApplicationModule(ApplicationModule applicationModule) {
            // A null module is rejected right away with NullPointerException, keeping the field
            // either unset or non-null.
            if (applicationModule == null) {
              throw new NullPointerException("applicationModule");
            }
            this.applicationModule = applicationModule;
            // Returning the builder allows chaining, as in
            // builder().setApplicationModule(m).build(). A second call replaces the stored module.
            return this;
          }
    }
}
