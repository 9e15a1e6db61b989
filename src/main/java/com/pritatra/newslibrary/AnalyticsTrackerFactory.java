/*
 * Dagger factory for AnalyticsTracker: the constructor keeps the module, and each get call returns
 * a new tracker from provideAnalyticsTracker, so nothing is cached in this class.
 */
package com.pritatra.newslibrary;

import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;

import dagger.internal.Factory;

/**
 * Provides the {@link AnalyticsTracker} built by {@link ApplicationModule}.
 */
public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final ApplicationModule module;

  public AnalyticsTrackerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AnalyticsTracker get() {
    return module.provideAnalyticsTracker();
  }

  public static Factory<AnalyticsTracker> create(ApplicationModule module) {
    return new AnalyticsTrackerFactory(module);
  }
}
