/*
 * Fills NewsFragment's injected fields from their providers. injectMembers runs the Fragment
 * injector on the same instance first. It then assigns analytics, articleLoader and adManager from
 * their providers; direct assignment works because those fields are package-private in this
 * package. create is a static factory matching the constructor.
 */
package com.pritatra.newslibrary.ui.fragment;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.pritatra.newslibrary.helper.manager.AdManager;
import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.service.ArticleLoader;

/**
 * Dagger members injector for NewsFragment; it sets analytics, articleLoader and adManager.
 */
public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<ArticleLoader> articleLoaderProvider;
  private final Provider<AdManager> adManagerProvider;

  public NewsFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ArticleLoader> articleLoaderProvider,
      Provider<AdManager> adManagerProvider) {
    // These asserts reject null providers only when assertions are enabled; otherwise a null is
    // stored and surfaces later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert articleLoaderProvider != null;
    this.articleLoaderProvider = articleLoaderProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // A null instance fails with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.analytics = analyticsProvider.get();
    instance.articleLoader = articleLoaderProvider.get();
    instance.adManager = adManagerProvider.get();
  }

  public static MembersInjector<NewsFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ArticleLoader> articleLoaderProvider,
      Provider<AdManager> adManagerProvider) {
    return new NewsFragment_MembersInjector(
        supertypeInjector, analyticsProvider, articleLoaderProvider, adManagerProvider);
  }
}
