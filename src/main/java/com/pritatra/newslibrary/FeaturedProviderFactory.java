/*
 * Dagger factory for FeaturedProvider: each get returns a new provider from the module, but every
 * one of them wraps the same SourceRepository that SourceRepositoryFactory hands out.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.data.repository.FeaturedProvider;

import dagger.internal.Factory;

/**
 * Provides the {@link FeaturedProvider} built by {@link ApplicationModule}.
 */
public final class FeaturedProviderFactory implements Factory<FeaturedProvider> {
  private final ApplicationModule module;

  public FeaturedProviderFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FeaturedProvider get() {
    return module.provideFeaturedProvider();
  }

  public static Factory<FeaturedProvider> create(ApplicationModule module) {
    return new FeaturedProviderFactory(module);
  }
}
