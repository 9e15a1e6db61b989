package com.pritatra.newslibrary.ui.activity;

import com.pritatra.newslibrary.intent.manager.AnalyticsTracker;
import com.pritatra.newslibrary.data.repository.FavoritesRepository;

/**
 * Takes providers in favorites-then-tracker order; callers of create must pass them that way.
 */
public final class FavoriteActivityMembersInjector implements a.a_2<FavoriteActivity> {
  private final a.a_2<BaseActivity> baseMembersInjector;

  private final b.a.a_2<FavoritesRepository> favoritesRepositoryProvider;

  private final b.a.a_2<AnalyticsTracker> trackerProvider;

  public FavoriteActivityMembersInjector(a.a_2<BaseActivity> baseMembersInjector, b.a.a_2<FavoritesRepository> favoritesRepositoryProvider, b.a.a_2<AnalyticsTracker> trackerProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert favoritesRepositoryProvider != null;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static a.a_2<FavoriteActivity> create(a.a_2<BaseActivity> baseMembersInjector, b.a.a_2<FavoritesRepository> favoritesRepositoryProvider, b.a.a_2<AnalyticsTracker> trackerProvider) {  
      return new FavoriteActivityMembersInjector(baseMembersInjector, favoritesRepositoryProvider, trackerProvider);
  }

  /**
   * Throws NullPointerException for a null activity before touching any provider.
   */
  @Override
  public void a(FavoriteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields (preferences) first, then favorites repository and tracker.
    baseMembersInjector.a(instance);
    instance.favoritesRepository = favoritesRepositoryProvider.b();
    instance.tracker = trackerProvider.b();
  }
}
