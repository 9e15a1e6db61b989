package com.pritatra.newslibrary.ui.activity;

import com.pritatra.newslibrary.intent.manager.AnalyticsTracker;

/**
 * Sets the tracker after BaseActivity's fields, preferences included.
 */
public final class ArticleViewActivityMembersInjector implements a.a_2<ArticleViewActivity> {
  private final a.a_2<BaseActivity> baseMembersInjector;

  private final b.a.a_2<AnalyticsTracker> trackerProvider;

  public ArticleViewActivityMembersInjector(a.a_2<BaseActivity> baseMembersInjector, b.a.a_2<AnalyticsTracker> trackerProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static a.a_2<ArticleViewActivity> create(a.a_2<BaseActivity> baseMembersInjector, b.a.a_2<AnalyticsTracker> trackerProvider) {  
      return new ArticleViewActivityMembersInjector(baseMembersInjector, trackerProvider);
  }

  @Override
  public void a(ArticleViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.a(instance);
    // Each inject call asks the provider again; whether that is one shared instance depends on its
    // scope.
    instance.tracker = trackerProvider.b();
  }
}
