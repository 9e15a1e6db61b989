/*
 * Fills the injectable fields of an ArticleViewActivity: the injector given for BaseActivity runs
 * first, then tracker is set from its provider. The static create method only forwards to the
 * constructor.
 */
package com.pritatra.newslibrary.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;

public final class ArticleViewActivityMembersInjector implements MembersInjector<ArticleViewActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<AnalyticsTracker> trackerProvider;

  public ArticleViewActivityMembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<AnalyticsTracker> trackerProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later, in injectMembers.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<ArticleViewActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<AnalyticsTracker> trackerProvider) {  
      return new ArticleViewActivityMembersInjector(baseMembersInjector, trackerProvider);
  }

  @Override
  public void injectMembers(ArticleViewActivity instance) {
    // A null target throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    instance.tracker = trackerProvider.get();
  }
}
