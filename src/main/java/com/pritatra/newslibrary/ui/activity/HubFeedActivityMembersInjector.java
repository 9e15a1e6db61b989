package com.pritatra.newslibrary.ui.activity;

import com.pritatra.newslibrary.intent.manager.AnalyticsTracker;

/**
 * Injects the analytics field HubFeedActivity reads in onCreate and on page changes.
 */
public final class HubFeedActivityMembersInjector implements a.a_2<HubFeedActivity> {
  private final a.a_2<BaseActivity> baseMembersInjector;

  private final b.a.a_2<AnalyticsTracker> trackerProvider;

  public HubFeedActivityMembersInjector(a.a_2<BaseActivity> baseMembersInjector, b.a.a_2<AnalyticsTracker> trackerProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static a.a_2<HubFeedActivity> create(a.a_2<BaseActivity> baseMembersInjector, b.a.a_2<AnalyticsTracker> trackerProvider) {  
      return new HubFeedActivityMembersInjector(baseMembersInjector, trackerProvider);
  }

  @Override
  public void a(HubFeedActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields first; the tracker provider fills the field named analytics.
    baseMembersInjector.a(instance);
    instance.analytics = trackerProvider.b();
  }
}
