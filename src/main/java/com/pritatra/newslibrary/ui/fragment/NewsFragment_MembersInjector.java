package com.pritatra.newslibrary.ui.fragment;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.pritatra.newslibrary.helper.manager.AdManager;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.service.ArticleLoader;

/**
 * Dagger members injector for NewsFragment. Provider names do not match types: sourceProvider
 * supplies AnalyticsTracker, serviceProvider ArticleLoader and preferencesProvider AdManager.
 */
public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<AnalyticsTracker> sourceProvider;
  private final Provider<ArticleLoader> serviceProvider;
  private final Provider<AdManager> preferencesProvider;

  public NewsFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<AnalyticsTracker> sourceProvider,
      Provider<ArticleLoader> serviceProvider,
      Provider<AdManager> preferencesProvider) {
    // These asserts are checked only when Java assertions are enabled; otherwise a null provider
    // fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fragment's own members are injected before this class's fields.
    supertypeInjector.injectMembers(instance);
    instance.analytics = sourceProvider.get();
    instance.newsService = serviceProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static MembersInjector<NewsFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<AnalyticsTracker> sourceProvider,
      Provider<ArticleLoader> serviceProvider,
      Provider<AdManager> preferencesProvider) {
    return new NewsFragment_MembersInjector(
        supertypeInjector, sourceProvider, serviceProvider, preferencesProvider);
  }
}
