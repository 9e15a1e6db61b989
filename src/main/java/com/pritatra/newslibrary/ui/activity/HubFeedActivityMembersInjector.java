/*
 * Fills the injectable fields of a HubFeedActivity: the BaseActivity injector runs first, then the
 * analytics field is set from the tracker provider; create only forwards to the constructor.
 */
package com.pritatra.newslibrary.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;

public final class HubFeedActivityMembersInjector implements MembersInjector<HubFeedActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<AnalyticsTracker> trackerProvider;

  public HubFeedActivityMembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<AnalyticsTracker> trackerProvider) {
    // The asserts check for null only when Java assertions are enabled.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<HubFeedActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<AnalyticsTracker> trackerProvider) {  
      return new HubFeedActivityMembersInjector(baseMembersInjector, trackerProvider);
  }

  @Override
  public void injectMembers(HubFeedActivity instance) {
    // A null instance throws before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the base injector throws, analytics is never set.
    baseMembersInjector.injectMembers(instance);
    instance.analytics = trackerProvider.get();
  }
}
