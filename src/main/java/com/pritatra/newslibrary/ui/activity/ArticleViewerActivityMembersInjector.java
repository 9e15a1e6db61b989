/*
 * Fills the injectable fields of an ArticleViewerActivity in a fixed order: the BaseActivity
 * injector first, then the tracker, the article repository and the favorites repository, each
 * taken from its own provider on every call to injectMembers. The static create method forwards
 * its four arguments unchanged to the constructor, so callers keep the same argument order.
 */
package com.pritatra.newslibrary.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.data.repository.FavoritesRepository;

public final class ArticleViewerActivityMembersInjector implements MembersInjector<ArticleViewerActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  /**
   * Each argument must be non-null; the asserts check this only when Java assertions are enabled,
   * so otherwise a null shows up as a NullPointerException in injectMembers.
   */
  public ArticleViewerActivityMembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<AnalyticsTracker> trackerProvider, Provider<ArticleRepository> articleRepositoryProvider, Provider<FavoritesRepository> favoritesRepositoryProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert articleRepositoryProvider != null;
    this.articleRepositoryProvider = articleRepositoryProvider;
    assert favoritesRepositoryProvider != null;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
  }

  public static MembersInjector<ArticleViewerActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<AnalyticsTracker> trackerProvider, Provider<ArticleRepository> articleRepositoryProvider, Provider<FavoritesRepository> favoritesRepositoryProvider) {  
      return new ArticleViewerActivityMembersInjector(baseMembersInjector, trackerProvider, articleRepositoryProvider, favoritesRepositoryProvider);
  }

  @Override
  public void injectMembers(ArticleViewerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs before any subclass field is set, so BaseActivity's fields are filled
    // first, and a failure there leaves the three fields below unset.
    baseMembersInjector.injectMembers(instance);
    instance.tracker = trackerProvider.get();
    instance.articleRepository = articleRepositoryProvider.get();
    instance.favoritesRepository = favoritesRepositoryProvider.get();
  }
}
