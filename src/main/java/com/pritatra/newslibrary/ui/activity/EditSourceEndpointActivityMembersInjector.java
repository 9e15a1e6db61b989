package com.pritatra.newslibrary.ui.activity;

import com.pritatra.newslibrary.intent.manager.AnalyticsTracker;
import com.pritatra.newslibrary.data.repository.SourceRepository;

/**
 * Same fields as the EditSourceActivity injector, for the endpoint screen.
 */
public final class EditSourceEndpointActivityMembersInjector implements a.a_2<EditSourceEndpointActivity> {
  private final a.a_2<BaseActivity> baseMembersInjector;

  private final b.a.a_2<AnalyticsTracker> trackerProvider;

  private final b.a.a_2<SourceRepository> sourceRepositoryProvider;

  public EditSourceEndpointActivityMembersInjector(a.a_2<BaseActivity> baseMembersInjector, b.a.a_2<AnalyticsTracker> trackerProvider, b.a.a_2<SourceRepository> sourceRepositoryProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert sourceRepositoryProvider != null;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
  }

  public static a.a_2<EditSourceEndpointActivity> create(a.a_2<BaseActivity> baseMembersInjector, b.a.a_2<AnalyticsTracker> trackerProvider, b.a.a_2<SourceRepository> sourceRepositoryProvider) {  
      return new EditSourceEndpointActivityMembersInjector(baseMembersInjector, trackerProvider, sourceRepositoryProvider);
  }

  @Override
  public void a(EditSourceEndpointActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields first; the repository value is read from its provider on each inject call.
    baseMembersInjector.a(instance);
    instance.tracker = trackerProvider.b();
    instance.sourceRepository = sourceRepositoryProvider.b();
  }
}
