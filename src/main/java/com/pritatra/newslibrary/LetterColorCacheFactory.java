/*
 * Dagger factory for LetterColorCache: get asks the module for a cache built over the app context,
 * a new one per call, so two callers never receive the same cache object.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.util.LetterColorCache;

import dagger.internal.Factory;

/**
 * Provides the {@link LetterColorCache} built by {@link ApplicationModule}.
 */
public final class LetterColorCacheFactory implements Factory<LetterColorCache> {
  private final ApplicationModule module;

  public LetterColorCacheFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LetterColorCache get() {
    return module.provideLetterColorCache();
  }

  public static Factory<LetterColorCache> create(ApplicationModule module) {
    return new LetterColorCacheFactory(module);
  }
}
