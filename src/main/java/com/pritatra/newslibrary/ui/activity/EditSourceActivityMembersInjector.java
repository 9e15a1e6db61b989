/*
 * Fills the injectable fields of an EditSourceActivity: after the BaseActivity injector runs,
 * analytics is set from the tracker provider and sourceRepository from the source repository
 * provider. create forwards its three arguments to the constructor in the same order.
 */
package com.pritatra.newslibrary.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.data.repository.SourceRepository;

public final class EditSourceActivityMembersInjector implements MembersInjector<EditSourceActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<SourceRepository> sourceRepositoryProvider;

  public EditSourceActivityMembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<AnalyticsTracker> trackerProvider, Provider<SourceRepository> sourceRepositoryProvider) {
    // The asserts reject null providers only when Java assertions are enabled; otherwise a null is
    // kept and fails on the first injection.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
  }

  public static MembersInjector<EditSourceActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<AnalyticsTracker> trackerProvider, Provider<SourceRepository> sourceRepositoryProvider) {  
      return new EditSourceActivityMembersInjector(baseMembersInjector, trackerProvider, sourceRepositoryProvider);
  }

  @Override
  public void injectMembers(EditSourceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // On this activity the tracker provider feeds a field named analytics, not tracker as in the
    // article injectors.
    instance.analytics = trackerProvider.get();
    instance.sourceRepository = sourceRepositoryProvider.get();
  }
}
