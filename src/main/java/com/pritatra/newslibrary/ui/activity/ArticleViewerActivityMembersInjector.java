package com.pritatra.newslibrary.ui.activity;

import com.pritatra.newslibrary.intent.manager.AnalyticsTracker;
import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.data.repository.FavoritesRepository;

/**
 * Injects tracker and both repositories after BaseActivity's fields.
 */
public final class ArticleViewerActivityMembersInjector implements a.a_2<ArticleViewerActivity> {
  private final a.a_2<BaseActivity> baseMembersInjector;

  private final b.a.a_2<AnalyticsTracker> trackerProvider;

  private final b.a.a_2<ArticleRepository> articleRepositoryProvider;

  private final b.a.a_2<FavoritesRepository> favoritesRepositoryProvider;

  public ArticleViewerActivityMembersInjector(a.a_2<BaseActivity> baseMembersInjector, b.a.a_2<AnalyticsTracker> trackerProvider, b.a.a_2<ArticleRepository> articleRepositoryProvider, b.a.a_2<FavoritesRepository> favoritesRepositoryProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert articleRepositoryProvider != null;
    this.articleRepositoryProvider = articleRepositoryProvider;
    assert favoritesRepositoryProvider != null;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
  }

  public static a.a_2<ArticleViewerActivity> create(a.a_2<BaseActivity> baseMembersInjector, b.a.a_2<AnalyticsTracker> trackerProvider, b.a.a_2<ArticleRepository> articleRepositoryProvider, b.a.a_2<FavoritesRepository> favoritesRepositoryProvider) {  
      return new ArticleViewerActivityMembersInjector(baseMembersInjector, trackerProvider, articleRepositoryProvider, favoritesRepositoryProvider);
  }

  @Override
  public void a(ArticleViewerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first, so preferences are set before the fields below.
    baseMembersInjector.a(instance);
    instance.tracker = trackerProvider.b();
    instance.articleRepository = articleRepositoryProvider.b();
    // The favorites repository goes into a field named bookmarkManager.
    instance.bookmarkManager = favoritesRepositoryProvider.b();
  }
}
