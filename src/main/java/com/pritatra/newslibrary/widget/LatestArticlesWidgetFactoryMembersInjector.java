/*
 * Dagger members injector for LatestArticlesWidgetFactory. injectMembers rejects a null instance,
 * then sets the factory's articleRepository and featuredProvider fields from the results of the
 * providers' get() calls. Unlike the update service's injector, it runs no supertype injector
 * first.
 */
package com.pritatra.newslibrary.widget;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.data.repository.FeaturedProvider;

public final class LatestArticlesWidgetFactoryMembersInjector implements MembersInjector<LatestArticlesWidgetFactory> {

    private final Provider<ArticleRepository> articleRepositoryProvider;

    private final Provider<FeaturedProvider> featuredProviderProvider;

    public LatestArticlesWidgetFactoryMembersInjector(
            Provider<ArticleRepository> articleRepositoryProvider,
            Provider<FeaturedProvider> featuredProviderProvider) {
        // These are assert statements, checked only when assertions are enabled at runtime.
        assert articleRepositoryProvider != null;
        this.articleRepositoryProvider = articleRepositoryProvider;
        assert featuredProviderProvider != null;
        this.featuredProviderProvider = featuredProviderProvider;
    }

    public static MembersInjector<LatestArticlesWidgetFactory> create(
            Provider<ArticleRepository> articleRepositoryProvider,
            Provider<FeaturedProvider> featuredProviderProvider) {
        return new LatestArticlesWidgetFactoryMembersInjector(
                articleRepositoryProvider, featuredProviderProvider);
    }

    @Override
    public void injectMembers(LatestArticlesWidgetFactory instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injectMembers call asks the providers again, so the factory holds whatever
        // instances they return at that moment.
        instance.articleRepository = articleRepositoryProvider.get();
        instance.featuredProvider = featuredProviderProvider.get();
    }
}
