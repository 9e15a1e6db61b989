/*
 * Dagger factory for Preferences: each get builds a new wrapper over the default shared
 * preferences, so separate wrappers still read and write the same stored values.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.helper.manager.Preferences;

import dagger.internal.Factory;

/**
 * Provides the {@link Preferences} built by {@link ApplicationModule}.
 */
public final class PreferencesFactory implements Factory<Preferences> {
  private final ApplicationModule module;

  public PreferencesFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Preferences get() {
    return module.providePreferences();
  }

  public static Factory<Preferences> create(ApplicationModule module) {
    return new PreferencesFactory(module);
  }
}
