package com.pritatra.newslibrary.ui.activity;

import com.pritatra.newslibrary.intent.manager.AnalyticsTracker;

/**
 * Sets the tracker after BaseActivity's fields are injected.
 */
public final class ArticleWebViewActivityMembersInjector implements a.a_2<ArticleWebViewActivity> {
  private final a.a_2<BaseActivity> baseMembersInjector;

  private final b.a.a_2<AnalyticsTracker> trackerProvider;

  public ArticleWebViewActivityMembersInjector(a.a_2<BaseActivity> baseMembersInjector, b.a.a_2<AnalyticsTracker> trackerProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static a.a_2<ArticleWebViewActivity> create(a.a_2<BaseActivity> baseMembersInjector, b.a.a_2<AnalyticsTracker> trackerProvider) {  
      return new ArticleWebViewActivityMembersInjector(baseMembersInjector, trackerProvider);
  }

  @Override
  public void a(ArticleWebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields first, so preferences is set before the tracker.
    baseMembersInjector.a(instance);
    instance.tracker = trackerProvider.b();
  }
}
