/*
 * Fills the injectable fields of an EditSourceEndpointActivity with the same steps and types as
 * the EditSourceActivity injector: the BaseActivity injector first, then analytics from the
 * tracker provider and sourceRepository from its provider. create only calls the constructor.
 */
package com.pritatra.newslibrary.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pritatra.newslibrary.helper.manager.AnalyticsTracker;
import com.pritatra.newslibrary.data.repository.SourceRepository;

public final class EditSourceEndpointActivityMembersInjector implements MembersInjector<EditSourceEndpointActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<SourceRepository> sourceRepositoryProvider;

  public EditSourceEndpointActivityMembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<AnalyticsTracker> trackerProvider, Provider<SourceRepository> sourceRepositoryProvider) {
    // The null checks run only when Java assertions are enabled.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
  }

  public static MembersInjector<EditSourceEndpointActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<AnalyticsTracker> trackerProvider, Provider<SourceRepository> sourceRepositoryProvider) {  
      return new EditSourceEndpointActivityMembersInjector(baseMembersInjector, trackerProvider, sourceRepositoryProvider);
  }

  @Override
  public void injectMembers(EditSourceEndpointActivity instance) {
    // A null target throws at once, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the base injector or a provider throws, every field set before the failure stays set and
    // every field after it stays unset.
    baseMembersInjector.injectMembers(instance);
    instance.analytics = trackerProvider.get();
    instance.sourceRepository = sourceRepositoryProvider.get();
  }
}
