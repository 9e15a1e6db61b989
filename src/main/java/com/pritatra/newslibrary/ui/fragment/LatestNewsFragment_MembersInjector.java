/*
 * Fills LatestNewsFragment's injected fields from their providers. injectMembers first runs the
 * HomeMenuFragment injector on the same instance. It then takes featuredProvider, articleLoader
 * and analytics from their providers and assigns them directly, which works because those fields
 * are package-private in this package. create is a static factory matching the constructor.
 */
package com.pritatra.newslibrary.ui.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.data.repository.FeaturedProvider;
import com.pritatra.newslibrary.service.ArticleLoader;

/**
 * Dagger members injector for LatestNewsFragment; it sets featuredProvider, articleLoader and
 * analytics after HomeMenuFragment's members.
 */
public final class LatestNewsFragment_MembersInjector implements MembersInjector<LatestNewsFragment> {
  private final MembersInjector<HomeMenuFragment> supertypeInjector;
  private final Provider<FeaturedProvider> featuredProviderProvider;
  private final Provider<ArticleLoader> articleLoaderProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public LatestNewsFragment_MembersInjector(
      MembersInjector<HomeMenuFragment> supertypeInjector,
      Provider<FeaturedProvider> featuredProviderProvider,
      Provider<ArticleLoader> articleLoaderProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    // The asserts reject null providers only when assertions are enabled; otherwise a null is
    // stored and fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert featuredProviderProvider != null;
    this.featuredProviderProvider = featuredProviderProvider;
    assert articleLoaderProvider != null;
    this.articleLoaderProvider = articleLoaderProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(LatestNewsFragment instance) {
    // A null instance fails here with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first, so the fragment's inherited fields are filled before its own.
    supertypeInjector.injectMembers(instance);
    instance.featuredProvider = featuredProviderProvider.get();
    instance.articleLoader = articleLoaderProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  public static MembersInjector<LatestNewsFragment> create(
      MembersInjector<HomeMenuFragment> supertypeInjector,
      Provider<FeaturedProvider> featuredProviderProvider,
      Provider<ArticleLoader> articleLoaderProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new LatestNewsFragment_MembersInjector(
        supertypeInjector, featuredProviderProvider, articleLoaderProvider, analyticsProvider);
  }
}
