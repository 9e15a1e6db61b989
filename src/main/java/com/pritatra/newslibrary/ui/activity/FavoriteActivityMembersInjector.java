/*
 * Fills the injectable fields of a FavoriteActivity: the BaseActivity injector runs first, then
 * favoriteRepository and analytics are set from their providers. Unlike the other activity
 * injectors here, the constructor and create take the favorites repository provider before the
 * tracker provider, so callers follow this signature's order.
 */
package com.pritatra.newslibrary.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.data.repository.FavoritesRepository;

public final class FavoriteActivityMembersInjector implements MembersInjector<FavoriteActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  public FavoriteActivityMembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<AnalyticsTracker> trackerProvider) {
    // The asserts check for null only when Java assertions are enabled.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert favoritesRepositoryProvider != null;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<FavoriteActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<AnalyticsTracker> trackerProvider) {  
      return new FavoriteActivityMembersInjector(baseMembersInjector, favoritesRepositoryProvider, trackerProvider);
  }

  @Override
  public void injectMembers(FavoriteActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // The activity field is named favoriteRepository while the provider is
    // favoritesRepositoryProvider; each call to injectMembers asks the provider again.
    instance.favoriteRepository = favoritesRepositoryProvider.get();
    instance.analytics = trackerProvider.get();
  }
}
