package com.pritatra.newslibrary.ui.activity;

import com.pritatra.newslibrary.intent.manager.AnalyticsTracker;
import com.pritatra.newslibrary.intent.manager.Preferences;

/**
 * HomeActivity gets its own preferences field alongside the one BaseActivity injects.
 */
public final class HomeActivityMembersInjector implements a.a_2<HomeActivity> {
  private final a.a_2<BaseActivity> baseMembersInjector;

  private final b.a.a_2<AnalyticsTracker> trackerProvider;

  private final b.a.a_2<Preferences> preferencesProvider;

  public HomeActivityMembersInjector(a.a_2<BaseActivity> baseMembersInjector, b.a.a_2<AnalyticsTracker> trackerProvider, b.a.a_2<Preferences> preferencesProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static a.a_2<HomeActivity> create(a.a_2<BaseActivity> baseMembersInjector, b.a.a_2<AnalyticsTracker> trackerProvider, b.a.a_2<Preferences> preferencesProvider) {  
      return new HomeActivityMembersInjector(baseMembersInjector, trackerProvider, preferencesProvider);
  }

  @Override
  public void a(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector sets BaseActivity's preferences; the line below sets HomeActivity's own.
    baseMembersInjector.a(instance);
    instance.tracker = trackerProvider.b();
    instance.preferences = preferencesProvider.b();
  }
}
