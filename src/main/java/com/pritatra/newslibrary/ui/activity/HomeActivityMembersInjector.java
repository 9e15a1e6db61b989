/*
 * Fills the injectable fields of a HomeActivity: the BaseActivity injector runs first, then
 * analytics is set from the tracker provider and preferences from this injector's own Preferences
 * provider. create forwards its arguments to the constructor in the same order.
 */
package com.pritatra.newslibrary.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.helper.manager.Preferences;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<Preferences> preferencesProvider;

  public HomeActivityMembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<AnalyticsTracker> trackerProvider, Provider<Preferences> preferencesProvider) {
    // Null providers are caught here only when Java assertions are enabled.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<HomeActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<AnalyticsTracker> trackerProvider, Provider<Preferences> preferencesProvider) {  
      return new HomeActivityMembersInjector(baseMembersInjector, trackerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    instance.analytics = trackerProvider.get();
    // This assignment comes after the base injector, so the preferences reference seen through
    // HomeActivity is the one from this provider.
    instance.preferences = preferencesProvider.get();
  }
}
