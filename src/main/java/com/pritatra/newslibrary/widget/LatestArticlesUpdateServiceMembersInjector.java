/*
 * Dagger members injector that fills the httpClient, featuredProvider and articleRepository fields
 * of LatestArticlesUpdateService from providers. It first runs the injector for the IntentService
 * supertype. It then calls get() on each provider, so the service receives whatever instance each
 * provider returns at injection time.
 */
package com.pritatra.newslibrary.widget;

import android.app.IntentService;

import dagger.MembersInjector;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.data.repository.FeaturedProvider;

public final class LatestArticlesUpdateServiceMembersInjector implements MembersInjector<LatestArticlesUpdateService> {

    private final MembersInjector<IntentService> serviceInjector;

    private final Provider<OkHttpClient> httpClientProvider;

    private final Provider<FeaturedProvider> featuredProviderProvider;

    private final Provider<ArticleRepository> articleRepositoryProvider;

    public LatestArticlesUpdateServiceMembersInjector(
            MembersInjector<IntentService> serviceInjector,
            Provider<OkHttpClient> httpClientProvider,
            Provider<FeaturedProvider> featuredProviderProvider,
            Provider<ArticleRepository> articleRepositoryProvider) {
        // These null checks are Java assert statements, so they are evaluated only when assertions
        // are enabled at runtime.
        assert serviceInjector != null;
        this.serviceInjector = serviceInjector;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
        assert featuredProviderProvider != null;
        this.featuredProviderProvider = featuredProviderProvider;
        assert articleRepositoryProvider != null;
        this.articleRepositoryProvider = articleRepositoryProvider;
    }

    /**
     * Static factory equivalent to the constructor, taking the same four arguments in the same
     * order.
     */
    public static MembersInjector<LatestArticlesUpdateService> create(
            MembersInjector<IntentService> serviceInjector,
            Provider<OkHttpClient> httpClientProvider,
            Provider<FeaturedProvider> featuredProviderProvider,
            Provider<ArticleRepository> articleRepositoryProvider) {
        return new LatestArticlesUpdateServiceMembersInjector(
                serviceInjector, httpClientProvider, featuredProviderProvider, articleRepositoryProvider);
    }

    @Override
    public void injectMembers(LatestArticlesUpdateService instance) {
        if (instance == null) {
            // Rejecting null here happens before any provider is asked for an instance.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype members are injected before the service's own fields, so fields declared
        // higher in the hierarchy are set first.
        serviceInjector.injectMembers(instance);
        instance.httpClient = httpClientProvider.get();
        instance.featuredProvider = featuredProviderProvider.get();
        instance.articleRepository = articleRepositoryProvider.get();
    }
}
