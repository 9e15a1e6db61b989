/*
 * Dagger factory for FavoritesRepository: get forwards to the module, which builds a new
 * FavoritesRepository over the app context on every call, so two get calls yield two separate
 * repository objects.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.data.repository.FavoritesRepository;

import dagger.internal.Factory;

/**
 * Provides the {@link FavoritesRepository} built by {@link ApplicationModule}.
 */
public final class FavoritesRepositoryFactory implements Factory<FavoritesRepository> {
  private final ApplicationModule module;

  public FavoritesRepositoryFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FavoritesRepository get() {
    return module.provideFavoritesRepository();
  }

  public static Factory<FavoritesRepository> create(ApplicationModule module) {
    return new FavoritesRepositoryFactory(module);
  }
}
