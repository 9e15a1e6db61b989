/*
 * Dagger factory for AdManager: get asks ApplicationModule.provideAdManager on each call, which
 * builds a new AdManager over the app context every time; create only wraps the module.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.helper.manager.AdManager;

import dagger.internal.Factory;

/**
 * Provides the {@link AdManager} built by {@link ApplicationModule}.
 */
public final class AdManagerFactory implements Factory<AdManager> {
  private final ApplicationModule module;

  public AdManagerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AdManager get() {
    return module.provideAdManager();
  }

  public static Factory<AdManager> create(ApplicationModule module) {
    return new AdManagerFactory(module);
  }
}
