/*
 * Fills the injectable fields of an ArticleWebViewActivity by running the BaseActivity injector it
 * was given and then setting tracker from its provider; create simply calls the constructor.
 */
package com.pritatra.newslibrary.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;

public final class ArticleWebViewActivityMembersInjector implements MembersInjector<ArticleWebViewActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<AnalyticsTracker> trackerProvider;

  public ArticleWebViewActivityMembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<AnalyticsTracker> trackerProvider) {
    // The asserts guard against null only when Java assertions are enabled.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<ArticleWebViewActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<AnalyticsTracker> trackerProvider) {  
      return new ArticleWebViewActivityMembersInjector(baseMembersInjector, trackerProvider);
  }

  @Override
  public void injectMembers(ArticleWebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are filled first, so if the base injector throws, tracker stays unset.
    baseMembersInjector.injectMembers(instance);
    instance.tracker = trackerProvider.get();
  }
}
