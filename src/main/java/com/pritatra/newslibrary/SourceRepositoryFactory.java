/*
 * Dagger factory for SourceRepository: get returns the module's lazily created repository, so
 * every injection and every FeaturedProvider work on one shared object.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.data.repository.SourceRepository;

import dagger.internal.Factory;

/**
 * Provides the {@link SourceRepository} built by {@link ApplicationModule}.
 */
public final class SourceRepositoryFactory implements Factory<SourceRepository> {
  private final ApplicationModule module;

  public SourceRepositoryFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SourceRepository get() {
    return module.provideSourceRepository();
  }

  public static Factory<SourceRepository> create(ApplicationModule module) {
    return new SourceRepositoryFactory(module);
  }
}
